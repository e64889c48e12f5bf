// Stand-in for the app's backend, which can't be had here (local tests and manual runs only).
// The whole server state: the catalogue loaded from the plain data file, plus users, sessions, favourites,
// playlists, AI profiles/chats and reported stats, all kept in memory. A reset loads a fresh Catalog.
package stubs.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final class User {
        int uid, gid, points;
        String username, password, groupname, playMode;
    }

    static final class Genre {
        int id, weight;
        String name, colour;
    }

    static final class Album {
        int id, genreId, access;
        String date, colour, name, artist, intro;
    }

    static final class Track {
        int id, albumId, duration, hits, access;
        String title, artist;
    }

    static final class Playlist {
        int id, ownerUid;
        boolean isPublic;
        String title, colour;
        final List<Integer> tracks = new ArrayList<>();
    }

    static final class Session {
        int uid;
        String deviceId, refreshToken;
    }

    static final class ChatMessage {
        String role, content, createdAt;
    }

    /** Owner id 0 marks editorial playlists from the data file. */
    static final String EDITORIAL_OWNER = "官方推荐";
    static final String DEFAULT_GROUP = "注册会员";
    static final int DEFAULT_GID = 2;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Genre> genres = new LinkedHashMap<>();
    final Map<Integer, Album> albums = new LinkedHashMap<>();
    final Map<Integer, Track> tracks = new LinkedHashMap<>();
    final Map<Integer, Playlist> playlists = new LinkedHashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> favAlbums = new HashMap<>();    // uid -> album ids, oldest first
    final Map<Integer, LinkedHashSet<Integer>> favPlaylists = new HashMap<>(); // uid -> playlist ids, oldest first
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Map<String, String>> aiProfiles = new HashMap<>();      // user_id -> profile fields
    final Map<String, List<ChatMessage>> chats = new HashMap<>();             // user_id -> messages, oldest first
    final Map<String, String> chatSessions = new HashMap<>();                 // user_id -> session id
    final Map<String, Integer> ssoCookies = new HashMap<>();                  // cookie value -> uid
    final List<Map<String, String>> stats = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** Reads the tab-separated data file (format described in its header). */
    static Catalog load(Path file) throws IOException {
        Catalog c = new Catalog();
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            try {
                c.record(f);
            } catch (RuntimeException e) {
                throw new IllegalStateException(file + ":" + (n + 1) + ": bad record (" + e.getMessage() + "): " + line, e);
            }
        }
        for (Track t : c.tracks.values()) {
            if (!c.albums.containsKey(t.albumId)) throw new IllegalStateException("track " + t.id + ": no album " + t.albumId);
        }
        return c;
    }

    private void record(String[] f) {
        switch (f[0]) {
            case "user": {
                need(f, 8);
                User u = new User();
                u.uid = num(f[1]); u.username = f[2]; u.password = f[3]; u.gid = num(f[4]);
                u.groupname = f[5]; u.points = num(f[6]); u.playMode = f[7];
                users.put(u.uid, u);
                break;
            }
            case "genre": {
                need(f, 5);
                Genre g = new Genre();
                g.id = num(f[1]); g.name = f[2]; g.weight = num(f[3]); g.colour = f[4];
                genres.put(g.id, g);
                break;
            }
            case "album": {
                need(f, 9);
                Album a = new Album();
                a.id = num(f[1]); a.genreId = num(f[2]); a.access = num(f[3]); a.date = f[4];
                a.colour = f[5]; a.name = f[6]; a.artist = f[7]; a.intro = f[8];
                if (!genres.containsKey(a.genreId)) throw new IllegalArgumentException("unknown genre " + a.genreId);
                albums.put(a.id, a);
                break;
            }
            case "track": {
                need(f, 8);
                Track t = new Track();
                t.id = num(f[1]); t.albumId = num(f[2]); t.duration = num(f[3]); t.hits = num(f[4]);
                t.access = num(f[5]); t.title = f[6]; t.artist = f[7];
                if (t.id <= 0) throw new IllegalArgumentException("track id must be > 0");
                tracks.put(t.id, t);
                break;
            }
            case "playlist": {
                need(f, 7);
                Playlist p = new Playlist();
                p.id = num(f[1]); p.ownerUid = num(f[2]); p.isPublic = num(f[3]) == 1; p.colour = f[4]; p.title = f[5];
                for (String id : f[6].split(",")) {
                    if (id.isBlank()) continue;
                    int tid = num(id);
                    if (!tracks.containsKey(tid)) throw new IllegalArgumentException("unknown track " + tid);
                    p.tracks.add(tid);
                }
                playlists.put(p.id, p);
                break;
            }
            case "favalbum":
            case "favplaylist":
                need(f, 3);
                (f[0].equals("favalbum") ? favAlbums : favPlaylists)
                        .computeIfAbsent(num(f[1]), k -> new LinkedHashSet<>()).add(num(f[2]));
                break;
            default:
                throw new IllegalArgumentException("unknown record type " + f[0]);
        }
    }

    private static void need(String[] f, int n) {
        if (f.length < n) throw new IllegalArgumentException(n + " fields expected, got " + f.length);
    }

    private static int num(String s) {
        return Integer.parseInt(s.trim());
    }

    // ---- lookups and state -------------------------------------------------------------------------------

    User userByName(String name) {
        if (name == null) return null;
        for (User u : users.values()) if (u.username.equalsIgnoreCase(name.trim())) return u;
        return null;
    }

    /** The user for a bearer token, or null (anonymous, unknown or reset token). */
    User userFor(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : users.get(s.uid);
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Media.hex(b);
    }

    User addUser(String username, String password) {
        User u = new User();
        u.uid = users.keySet().stream().mapToInt(i -> i).max().orElse(1000) + 1;
        u.username = username;
        u.password = password;
        u.gid = DEFAULT_GID;
        u.groupname = DEFAULT_GROUP;
        u.points = 0;
        u.playMode = "system";
        users.put(u.uid, u);
        return u;
    }

    Playlist addPlaylist(int ownerUid, String title, boolean isPublic) {
        Playlist p = new Playlist();
        p.id = playlists.keySet().stream().mapToInt(i -> i).max().orElse(100) + 1;
        p.ownerUid = ownerUid;
        p.title = title;
        p.isPublic = isPublic;
        p.colour = "";
        playlists.put(p.id, p);
        return p;
    }

    boolean canSee(Playlist p, User u) {
        return p.isPublic || (u != null && u.uid == p.ownerUid);
    }

    int favCount(Playlist p) {
        int n = 0;
        for (LinkedHashSet<Integer> s : favPlaylists.values()) if (s.contains(p.id)) n++;
        return n;
    }

    int albumTrackCount(Album a) {
        int n = 0;
        for (Track t : tracks.values()) if (t.albumId == a.id) n++;
        return n;
    }

    static boolean isFav(Map<Integer, LinkedHashSet<Integer>> favs, User u, int id) {
        return u != null && favs.getOrDefault(u.uid, new LinkedHashSet<>()).contains(id);
    }

    /** §4.2 of the data-layer notes: may this user play content of this access level? Anonymous: level 0 only. */
    static boolean canPlay(User u, int level) {
        if (level <= 0) return true;
        if (u == null) return false;
        boolean trialGroup = u.gid == 1 || u.gid == 3 || u.gid == 4;
        boolean vipGroup = u.gid == 3 || u.gid == 4;
        switch (mode(u.playMode)) {
            case "guest":
            case "registered":
                return true;
            case "trial":
                return trialGroup;
            case "vip":
                return vipGroup;
            default:
                return level == 1 ? trialGroup : vipGroup;
        }
    }

    /** Normalises a play_mode as the client does: digits 1-4 or names; anything else is "system". */
    static String mode(String m) {
        String s = m == null ? "" : m.trim().toLowerCase();
        switch (s) {
            case "1": case "guest": return "guest";
            case "2": case "registered": return "registered";
            case "3": case "trial": return "trial";
            case "4": case "vip": return "vip";
            default: return "system";
        }
    }

    // ---- JSON shapes (§1.2) --------------------------------------------------------------------------------

    static String cover(String base, String colour) {
        String c = colour == null || !colour.matches("[0-9a-fA-F]{6}") ? "9e9e9e" : colour.toLowerCase();
        return base + "/img/" + c + ".png";
    }

    Map<String, Object> userJson(User u) {
        return Json.obj("uid", u.uid, "id", u.uid, "gid", u.gid, "groupname", u.groupname, "username", u.username,
                "points", u.points, "play_mode", u.playMode);
    }

    Map<String, Object> genreJson(Genre g, String base) {
        return Json.obj("id", g.id, "quming", g.name, "qupic", cover(base, g.colour), "quanzh", g.weight);
    }

    Map<String, Object> trackJson(Track t, String base) {
        Album a = albums.get(t.albumId);
        return Json.obj("id", t.id, "title", t.title, "artist", t.artist, "duration", t.duration, "hits", t.hits,
                "cover", cover(base, a.colour), "access_tj", t.access, "album_id", a.id, "album_name", a.name);
    }

    Map<String, Object> albumItem(Album a, String base) {
        return Json.obj("id", a.id, "name", a.name, "artist", a.artist, "track_count", albumTrackCount(a),
                "cover", cover(base, a.colour), "access_tj", a.access, "genre_id", a.genreId, "release_date", a.date);
    }

    Map<String, Object> albumDetail(Album a, User u, String base) {
        Map<String, Object> m = albumItem(a, base);
        m.put("jieshao", a.intro);
        m.put("is_fav", isFav(favAlbums, u, a.id) ? 1 : 0);
        return m;
    }

    String playlistCover(Playlist p, String base) {
        if (p.colour != null && !p.colour.isEmpty()) return cover(base, p.colour);
        if (!p.tracks.isEmpty()) return cover(base, albums.get(tracks.get(p.tracks.get(0)).albumId).colour);
        return cover(base, null);
    }

    Map<String, Object> playlistItem(Playlist p, String base) {
        return Json.obj("id", p.id, "title", p.title, "track_count", p.tracks.size(), "fav_count", favCount(p),
                "cover", playlistCover(p, base));
    }

    Map<String, Object> playlistDetail(Playlist p, User u, String base) {
        Map<String, Object> m = playlistItem(p, base);
        User owner = users.get(p.ownerUid);
        m.put("is_public", p.isPublic ? 1 : 0);
        m.put("is_owner", u != null && u.uid == p.ownerUid ? 1 : 0);
        m.put("is_fav", isFav(favPlaylists, u, p.id) ? 1 : 0);
        m.put("owner_username", owner == null ? EDITORIAL_OWNER : owner.username);
        return m;
    }
}
