// Stand-in for the app's backend, which can't be had here (local tests and manual runs only).
// The request handlers: mobile.php actions, registration, web SSO, stats, AI stand-ins and media.
// Callers hold the Backend lock, so handlers read and change the Catalog freely.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stubs.backend.Backend.Req;
import stubs.backend.Backend.Resp;
import stubs.backend.Catalog.Album;
import stubs.backend.Catalog.ChatMessage;
import stubs.backend.Catalog.Genre;
import stubs.backend.Catalog.Playlist;
import stubs.backend.Catalog.Session;
import stubs.backend.Catalog.Track;
import stubs.backend.Catalog.User;

final class Api {
    static final String MSG_NO_PLAY = "暂无权限播放，请升级会员";
    static final String MSG_NO_DOWNLOAD = "请升级会员后使用";
    static final String MSG_LOGIN = "请先登录";
    static final String MSG_EXPIRED = "登录已失效，请重新登录";
    static final String MSG_TAKEN = "用户名已存在";

    private final Catalog c;
    private final Req r;
    private final String base; // https://audio.example[:port]

    Api(Catalog c, Req r, String base) {
        this.c = c;
        this.r = r;
        this.base = base;
    }

    /** A refusal carried as an exception so handlers can bail out from helpers. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String message) { super(message, null, false, false); }
    }

    // ---- helpers ---------------------------------------------------------------------------------------------

    private static Resp ok(Object data, String message) {
        return Resp.json(200, Json.obj("status", "success", "message", message, "data", data));
    }

    static Resp error(String message) {
        return Resp.json(200, Json.obj("status", "error", "message", message, "data", null));
    }

    private String p(String name) {
        String v = r.params.get(name);
        return v == null ? "" : v.trim();
    }

    private int intParam(String name, int dflt) {
        String v = p(name);
        if (v.isEmpty()) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal("参数错误: " + name);
        }
    }

    private int id(String name) {
        int v = intParam(name, 0);
        if (v <= 0) throw new Refusal("缺少参数: " + name);
        return v;
    }

    private User user() {
        return c.userFor(r.token);
    }

    private User needUser() {
        User u = user();
        if (u == null) throw new Refusal(r.token == null ? MSG_LOGIN : MSG_EXPIRED);
        return u;
    }

    private <T> List<T> page(List<T> all, int dfltLimit) {
        int offset = Math.max(0, intParam("offset", 0));
        int limit = Math.max(1, Math.min(100, intParam("limit", dfltLimit)));
        return offset >= all.size() ? List.of() : all.subList(offset, Math.min(all.size(), offset + limit));
    }

    private Album album(int id) {
        Album a = c.albums.get(id);
        if (a == null) throw new Refusal("专辑不存在");
        return a;
    }

    private Track track(int id) {
        Track t = c.tracks.get(id);
        if (t == null) throw new Refusal("歌曲不存在");
        return t;
    }

    private Playlist visiblePlaylist(int id, User u) {
        Playlist pl = c.playlists.get(id);
        if (pl == null || !c.canSee(pl, u)) throw new Refusal("歌单不存在或未公开");
        return pl;
    }

    private Playlist ownPlaylist(int id, User u) {
        Playlist pl = visiblePlaylist(id, u);
        if (pl.ownerUid != u.uid) throw new Refusal("无权修改该歌单");
        return pl;
    }

    private List<Object> tracksJson(List<Track> ts) {
        List<Object> out = new ArrayList<>();
        for (Track t : ts) out.add(c.trackJson(t, base));
        return out;
    }

    private List<Object> albumsJson(List<Album> as) {
        List<Object> out = new ArrayList<>();
        for (Album a : as) out.add(c.albumItem(a, base));
        return out;
    }

    private List<Object> playlistsJson(List<Playlist> ps) {
        List<Object> out = new ArrayList<>();
        for (Playlist pl : ps) out.add(c.playlistItem(pl, base));
        return out;
    }

    private List<Album> albumsWhere(Predicate<Album> f) {
        List<Album> out = new ArrayList<>();
        for (Album a : c.albums.values()) if (f.test(a)) out.add(a);
        return out;
    }

    private static <T> List<T> newestFirst(LinkedHashSet<Integer> ids, Map<Integer, T> all) {
        List<T> out = new ArrayList<>();
        if (ids != null) for (Integer id : ids) if (all.containsKey(id)) out.add(all.get(id));
        Collections.reverse(out);
        return out;
    }

    private String mediaUrl(Track t) {
        return base + "/media/" + t.id + "/index.m3u8";
    }

    private static String usernameProblem(String name) {
        if (name.isEmpty()) return "请输入用户名";
        if (!name.matches("[A-Za-z0-9_\\p{IsHan}]{3,20}")) return "用户名需为3-20位字母、数字、下划线或汉字";
        return null;
    }

    // ---- mobile.php ------------------------------------------------------------------------------------------

    Resp mobile() {
        String action = p("action");
        try {
            return action(action);
        } catch (Refusal e) {
            return error(e.getMessage());
        }
    }

    private Resp action(String action) {
        switch (action) {
            case "login": return login();
            case "userinfo": {
                User u = needUser();
                String name = p("username");
                if (!name.isEmpty() && !name.equalsIgnoreCase(u.username)) return error("用户信息不匹配，请重新登录");
                return ok(c.userJson(u), "ok");
            }
            case "check_username": {
                String name = p("username");
                String problem = usernameProblem(name);
                if (problem != null) return error(problem);
                return c.userByName(name) != null ? error(MSG_TAKEN) : ok(Json.obj("username", name), "用户名可用");
            }
            case "genre_list": {
                List<Object> out = new ArrayList<>();
                for (Genre g : c.genres.values()) out.add(c.genreJson(g, base));
                return ok(out, "ok");
            }
            case "albumlist":
                return ok(albumsJson(page(new ArrayList<>(c.albums.values()), 20)), "ok");
            case "genre_album_list": {
                int gid = id("genre_id");
                if (!c.genres.containsKey(gid)) return error("分类不存在");
                return ok(albumsJson(page(albumsWhere(a -> a.genreId == gid), 20)), "ok");
            }
            case "free_album_latest": {
                List<Album> free = albumsWhere(a -> a.access == 0);
                free.sort(Comparator.comparing((Album a) -> a.date).reversed());
                int limit = Math.max(1, Math.min(100, intParam("limit", 10)));
                return ok(albumsJson(free.subList(0, Math.min(limit, free.size()))), "ok");
            }
            case "album_detail":
                return ok(c.albumDetail(album(id("album_id")), user(), base), "ok");
            case "album_tracks": {
                Album a = album(id("album_id"));
                List<Track> ts = new ArrayList<>();
                for (Track t : c.tracks.values()) if (t.albumId == a.id) ts.add(t);
                return ok(tracksJson(ts), "ok");
            }
            case "fav_album_list":
                return ok(albumsJson(page(newestFirst(c.favAlbums.get(needUser().uid), c.albums), 20)), "ok");
            case "fav_album_add": {
                User u = needUser();
                Album a = album(id("album_id"));
                c.favAlbums.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(a.id);
                return ok(Json.obj("album_id", a.id, "is_fav", 1), "已收藏");
            }
            case "fav_album_remove": {
                User u = needUser();
                Album a = album(id("album_id"));
                LinkedHashSet<Integer> s = c.favAlbums.get(u.uid);
                if (s != null) s.remove(a.id);
                return ok(Json.obj("album_id", a.id, "is_fav", 0), "已取消收藏");
            }
            case "playlist_list": {
                List<Playlist> pub = new ArrayList<>();
                for (Playlist pl : c.playlists.values()) if (pl.isPublic) pub.add(pl);
                return ok(playlistsJson(page(pub, 20)), "ok");
            }
            case "my_playlists": {
                User u = needUser();
                List<Playlist> mine = new ArrayList<>();
                for (Playlist pl : c.playlists.values()) if (pl.ownerUid == u.uid) mine.add(0, pl);
                return ok(playlistsJson(mine), "ok");
            }
            case "my_fav_playlists": {
                User u = needUser();
                List<Playlist> favs = newestFirst(c.favPlaylists.get(u.uid), c.playlists);
                favs.removeIf(pl -> !c.canSee(pl, u));
                return ok(playlistsJson(page(favs, 20)), "ok");
            }
            case "playlist_detail": {
                User u = user();
                return ok(c.playlistDetail(visiblePlaylist(id("playlist_id"), u), u, base), "ok");
            }
            case "playlist_tracks": {
                Playlist pl = visiblePlaylist(id("playlist_id"), user());
                List<Track> ts = new ArrayList<>();
                for (int tid : pl.tracks) ts.add(c.tracks.get(tid));
                return ok(tracksJson(ts), "ok");
            }
            case "fav_playlist": {
                User u = needUser();
                Playlist pl = visiblePlaylist(id("playlist_id"), u);
                c.favPlaylists.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(pl.id);
                return ok(Json.obj("playlist_id", pl.id, "is_fav", 1, "fav_count", c.favCount(pl)), "已收藏");
            }
            case "unfav_playlist": {
                User u = needUser();
                Playlist pl = c.playlists.get(id("playlist_id"));
                if (pl == null) return error("歌单不存在或未公开");
                LinkedHashSet<Integer> s = c.favPlaylists.get(u.uid);
                if (s != null) s.remove(pl.id);
                return ok(Json.obj("playlist_id", pl.id, "is_fav", 0, "fav_count", c.favCount(pl)), "已取消收藏");
            }
            case "create_playlist": {
                User u = needUser();
                String title = p("title");
                if (title.isEmpty()) return error("请输入歌单名称");
                if (title.length() > 40) return error("歌单名称不能超过40个字");
                Playlist pl = c.addPlaylist(u.uid, title, !"0".equals(p("is_public")));
                return ok(Json.obj("id", pl.id), "创建成功");
            }
            case "add_track": {
                User u = needUser();
                Playlist pl = ownPlaylist(id("playlist_id"), u);
                Track t = track(id("music_id"));
                if (pl.tracks.contains(t.id)) return error("该歌曲已在歌单中");
                pl.tracks.add(t.id);
                return ok(Json.obj("playlist_id", pl.id, "track_count", pl.tracks.size()), "已添加");
            }
            case "playlist_set_tracks": {
                User u = needUser();
                Playlist pl = ownPlaylist(id("playlist_id"), u);
                List<Integer> ids = new ArrayList<>();
                for (String s : p("music_ids").split(",")) {
                    if (s.isBlank()) continue;
                    int tid;
                    try {
                        tid = Integer.parseInt(s.trim());
                    } catch (NumberFormatException e) {
                        return error("参数错误: music_ids");
                    }
                    track(tid);
                    if (!ids.contains(tid)) ids.add(tid);
                }
                pl.tracks.clear();
                pl.tracks.addAll(ids);
                return ok(Json.obj("playlist_id", pl.id, "track_count", pl.tracks.size()), "已保存");
            }
            case "search": return search();
            case "track_list": return trackList();
            case "track_play_url": {
                Track t = track(id("music_id"));
                User u = user();
                if (r.token != null && u == null) return error(MSG_EXPIRED);
                if (!Catalog.canPlay(u, t.access)) return error(MSG_NO_PLAY);
                Session s = r.token == null ? null : c.sessions.get(r.token);
                String dev = p("device_id");
                if (s != null && !s.deviceId.isEmpty() && !dev.isEmpty() && !dev.equals(s.deviceId)) {
                    return error("设备已变更，请重新登录");
                }
                t.hits++;
                return ok(Json.obj("play_url", mediaUrl(t), "music_id", t.id, "access_tj", t.access), "ok");
            }
            case "track_download_url": {
                User u = needUser();
                Track t = track(id("music_id"));
                if (u.gid < 3) return error(MSG_NO_DOWNLOAD);
                return ok(Json.obj("play_url", mediaUrl(t), "music_id", t.id), "ok");
            }
            case "":
                return error("缺少参数: action");
            default:
                return error("未知接口: " + action);
        }
    }

    private Resp login() {
        String name = p("username");
        String pwd = r.params.getOrDefault("password", "");
        if (name.isEmpty() || pwd.isEmpty()) return error("请输入用户名和密码");
        User u = c.userByName(name);
        if (u == null || !u.password.equals(pwd)) return error("用户名或密码错误");
        Session s = new Session();
        s.uid = u.uid;
        s.deviceId = p("device_id");
        s.refreshToken = c.newToken();
        String token = c.newToken();
        c.sessions.put(token, s);
        return ok(Json.obj("access_token", token, "refresh_token", s.refreshToken, "token_type", "Bearer",
                "expires_in", 30 * 86400, "play_mode", u.playMode, "user", c.userJson(u)), "登录成功");
    }

    private Resp search() {
        String q = p("q").toLowerCase();
        if (q.isEmpty()) return error("请输入搜索关键词");
        String type = p("type").isEmpty() ? "all" : p("type");
        if (!List.of("all", "tracks", "albums", "playlists").contains(type)) return error("不支持的搜索类型: " + type);
        int limit = Math.max(1, Math.min(50, intParam("limit", 20)));
        User u = user();
        List<Track> ts = new ArrayList<>();
        List<Album> as = new ArrayList<>();
        List<Playlist> ps = new ArrayList<>();
        if (type.equals("all") || type.equals("tracks")) {
            for (Track t : c.tracks.values()) {
                if ((t.title + "\n" + t.artist + "\n" + c.albums.get(t.albumId).name).toLowerCase().contains(q)) ts.add(t);
            }
        }
        if (type.equals("all") || type.equals("albums")) {
            as = albumsWhere(a -> (a.name + "\n" + a.artist).toLowerCase().contains(q));
        }
        if (type.equals("all") || type.equals("playlists")) {
            for (Playlist pl : c.playlists.values()) if (c.canSee(pl, u) && pl.title.toLowerCase().contains(q)) ps.add(pl);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        slice(data, "tracks", ts, intParam("track_offset", 0), limit, this::tracksJson);
        slice(data, "albums", as, intParam("album_offset", 0), limit, this::albumsJson);
        slice(data, "playlists", ps, intParam("playlist_offset", 0), limit, this::playlistsJson);
        data.put("q", p("q"));
        return ok(data, "ok");
    }

    private static <T> void slice(Map<String, Object> data, String key, List<T> all, int offset, int limit,
                                  java.util.function.Function<List<T>, List<Object>> json) {
        offset = Math.max(0, offset);
        List<T> part = offset >= all.size() ? List.of() : all.subList(offset, Math.min(all.size(), offset + limit));
        data.put(key, json.apply(part));
        data.put(key + "_has_more", offset + part.size() < all.size() ? 1 : 0);
        data.put(key + "_total", all.size());
    }

    private Resp trackList() {
        String type = p("type").isEmpty() ? "latest" : p("type");
        List<Track> ts = new ArrayList<>(c.tracks.values());
        Comparator<Track> latest = Comparator.comparing((Track t) -> c.albums.get(t.albumId).date).reversed();
        switch (type) {
            case "latest": case "new": case "all":
                ts.sort(latest); // stable: album order kept inside an album
                break;
            case "hot": case "popular": case "rank":
                ts.sort(Comparator.comparingInt((Track t) -> t.hits).reversed());
                break;
            case "free":
                ts.removeIf(t -> t.access != 0);
                ts.sort(latest);
                break;
            case "member": case "vip":
                ts.removeIf(t -> t.access == 0);
                ts.sort(latest);
                break;
            default:
                return error("不支持的类型: " + type);
        }
        return ok(tracksJson(page(ts, 20)), "ok");
    }

    // ---- other hosts -----------------------------------------------------------------------------------------

    /** POST /inc/regaction.php: mode=reg, m_user, m_pwd, m_pwd2 -> {"success":true} or {"success":false,"error":...}. */
    Resp register() {
        String problem = null;
        String name = p("m_user");
        String pwd = r.params.getOrDefault("m_pwd", "");
        if (!"reg".equals(p("mode"))) problem = "无效的请求";
        if (problem == null) problem = usernameProblem(name);
        if (problem == null && c.userByName(name) != null) problem = MSG_TAKEN;
        if (problem == null && pwd.length() < 6) problem = "密码长度不能少于6位";
        if (problem == null && !pwd.equals(r.params.getOrDefault("m_pwd2", ""))) problem = "两次输入的密码不一致";
        if (problem != null) return Resp.json(200, Json.obj("success", false, "error", problem));
        User u = c.addUser(name, pwd);
        return Resp.json(200, Json.obj("success", true, "uid", u.uid, "message", "注册成功"));
    }

    /** GET /api/web_sso.php?username= with Bearer: 200 + session cookie, or 401/403 with an error body. */
    Resp webSso() {
        User u = user();
        if (u == null) {
            return Resp.json(401, Json.obj("status", "error", "message", r.token == null ? MSG_LOGIN : MSG_EXPIRED));
        }
        String name = p("username");
        if (!name.isEmpty() && !name.equalsIgnoreCase(u.username)) {
            return Resp.json(403, Json.obj("status", "error", "message", "用户名与登录状态不符"));
        }
        String cookie = c.newToken();
        c.ssoCookies.put(cookie, u.uid);
        return Resp.json(200, Json.obj("status", "success", "message", "ok", "username", u.username))
                .header("Set-Cookie", "ting_sso=" + cookie + "; Path=/; Secure; HttpOnly")
                .header("Set-Cookie", "ting_user=" + u.uid + "; Path=/; Secure");
    }

    /** POST /uappapi/report_stats.php: stores the form and answers success. */
    Resp reportStats() {
        Map<String, String> rec = new LinkedHashMap<>(r.params);
        rec.put("received_at", now());
        c.stats.add(rec);
        return Resp.json(200, Json.obj("status", "success", "message", "ok"));
    }

    Resp upgradePage() {
        String cookies = r.header("Cookie");
        String who = null;
        Matcher m = Pattern.compile("ting_sso=([0-9a-f]+)").matcher(cookies == null ? "" : cookies);
        if (m.find() && c.ssoCookies.containsKey(m.group(1))) who = c.users.get(c.ssoCookies.get(m.group(1))).username;
        return Resp.bytes(200, "text/html; charset=utf-8", Media.upgradePage(r.host, who).getBytes(StandardCharsets.UTF_8));
    }

    // ---- AI stand-ins ----------------------------------------------------------------------------------------

    private static final List<String> PROFILE_FIELDS =
            List.of("ai_nickname", "friend_age_group", "friend_gender", "friend_personality");

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static Resp ai(int code, Object... kv) {
        Map<String, Object> m = Json.obj("code", code);
        m.putAll(Json.obj(kv));
        return Resp.json(200, m);
    }

    Resp getProfile() {
        Map<String, String> prof = c.aiProfiles.get(p("user_id"));
        if (prof == null) return ai(404, "msg", "未设置", "data", Json.obj());
        return ai(200, "msg", "ok", "data", new LinkedHashMap<String, Object>(prof));
    }

    Resp setProfile() {
        Map<String, String> body;
        try {
            body = Json.parseFlat(new String(r.body, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return ai(400, "msg", e.getMessage());
        }
        String uid = body.getOrDefault("user_id", "");
        if (uid == null || uid.isBlank()) uid = p("user_id");
        if (uid.isBlank()) return ai(400, "msg", "缺少 user_id");
        Map<String, String> prof = c.aiProfiles.computeIfAbsent(uid.trim(), k -> new LinkedHashMap<>());
        for (String f : PROFILE_FIELDS) {
            if (body.get(f) != null) prof.put(f, body.get(f));
            else prof.putIfAbsent(f, "");
        }
        return ai(200, "msg", "ok");
    }

    Resp chatHistory() {
        String uid = p("user_id");
        int limit = Math.max(1, Math.min(100, intParam("limit", 10)));
        List<ChatMessage> all = c.chats.getOrDefault(uid, List.of());
        List<Object> out = new ArrayList<>();
        for (ChatMessage m : all.subList(Math.max(0, all.size() - limit), all.size())) {
            out.add(Json.obj("role", m.role, "content", m.content, "created_at", m.createdAt));
        }
        return ai(200, "session_id", c.chatSessions.getOrDefault(uid, ""), "data", out);
    }

    Resp chat() {
        Map<String, String> body;
        try {
            String text = new String(r.body, StandardCharsets.UTF_8);
            body = text.trim().startsWith("{") ? Json.parseFlat(text) : r.params;
        } catch (IllegalArgumentException e) {
            return ai(400, "msg", e.getMessage());
        }
        String uid = body.getOrDefault("user_id", p("user_id"));
        String message = body.getOrDefault("message", "");
        if (uid == null || uid.isBlank()) return ai(400, "msg", "缺少 user_id");
        if (message == null || message.isBlank()) return ai(400, "msg", "消息不能为空");
        String reply = converse(uid.trim(), message.trim());
        return ai(200, "reply", reply, "session_id", c.chatSessions.get(uid.trim()));
    }

    /** Voice upload: multipart (user_id field + audio part) or raw bytes with ?user_id=. */
    Resp voice() {
        String uid = p("user_id");
        int audioBytes = r.body.length;
        String ct = r.header("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct == null ? "" : ct);
        if (bm.find()) {
            String all = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                if (head.contains("name=\"user_id\"")) {
                    uid = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                } else if (head.contains("filename=") || head.toLowerCase().contains("content-type: audio")) {
                    audioBytes = content.length();
                }
            }
        }
        if (uid.isBlank()) return ai(400, "msg", "缺少 user_id");
        if (audioBytes == 0) return ai(400, "msg", "没有收到音频");
        // Recognition only: the app sends the text on through chat.php, which stores the turn.
        return ai(200, "text", "（语音识别替身）收到一段 " + audioBytes + " 字节的语音");
    }

    /** Stores the user's message and a reply built from it (catalogue keyword match or an echo). */
    private String converse(String uid, String message) {
        c.chatSessions.computeIfAbsent(uid, k -> "chat-" + k + "-" + c.newToken().substring(0, 8));
        List<ChatMessage> log = c.chats.computeIfAbsent(uid, k -> new ArrayList<>());
        log.add(msg("user", message));
        String reply = null;
        String lower = message.toLowerCase();
        for (Track t : c.tracks.values()) {
            Album a = c.albums.get(t.albumId);
            for (String key : List.of(t.title, t.artist, a.name)) {
                if (reply == null && key.length() >= 2 && lower.contains(key.toLowerCase())) {
                    reply = "你提到了「" + key + "」，可以听听《" + t.title + "》（" + t.artist + "，专辑《" + a.name
                            + "》，已播放" + t.hits + "次）。";
                }
            }
        }
        if (reply == null) {
            String gist = message.length() > 12 ? message.substring(0, 12) + "…" : message;
            reply = "收到你说的「" + gist + "」（" + message.codePointCount(0, message.length())
                    + "个字）。我是本地测试用的替身，告诉我歌名或歌手，我来帮你找歌。";
        }
        Map<String, String> prof = c.aiProfiles.get(uid);
        if (prof != null && !prof.getOrDefault("ai_nickname", "").isBlank()) reply = prof.get("ai_nickname") + "：" + reply;
        log.add(msg("assistant", reply));
        return reply;
    }

    private static ChatMessage msg(String role, String content) {
        ChatMessage m = new ChatMessage();
        m.role = role;
        m.content = content;
        m.createdAt = now();
        return m;
    }

    // ---- media -----------------------------------------------------------------------------------------------

    /** /media/<id>/index.m3u8 | key | seg<N>.mp3, behind Bearer auth when the track is not free. */
    Resp media(int trackId, String file) {
        Track t = c.tracks.get(trackId);
        if (t == null) return Resp.text(404, "no such track");
        if (t.access > 0) {
            User u = user();
            if (u == null) return Resp.text(401, r.token == null ? MSG_LOGIN : MSG_EXPIRED);
            if (!Catalog.canPlay(u, t.access)) return Resp.text(403, MSG_NO_PLAY);
        }
        if (file.equals("index.m3u8")) {
            return Resp.bytes(200, "application/vnd.apple.mpegurl", Media.playlist(t.id).getBytes(StandardCharsets.UTF_8));
        }
        if (file.equals("key")) return Resp.bytes(200, "application/octet-stream", Media.key(t.id));
        Matcher m = Pattern.compile("seg(\\d{1,3})\\.mp3").matcher(file);
        if (m.matches() && Integer.parseInt(m.group(1)) < Media.SEGMENTS) {
            return Resp.bytes(200, "audio/mpeg", Media.segment(t.id, Integer.parseInt(m.group(1))));
        }
        return Resp.text(404, "no such media file");
    }
}
