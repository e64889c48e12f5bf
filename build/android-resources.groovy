// The Android step of the Maven build (run by gmavenplus in generate-sources, with project, session and log bound):
// unpacks the AAR dependencies and puts their classes.jar on the classpath, rewrites their res/ so Debian's aapt 1
// accepts it, compiles the app's and the libraries' resources into target/resources.ap_ with com.selvemex.ting.R,
// writes an R class per library package from each AAR's R.txt, writes Robolectric's test_config.properties, and
// leaves the sources named in build/pending-sources.txt out of the compile.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aarDir = new File(target, 'aar')
def resOut = new File(target, 'aar-res')
def rDir = new File(target, 'generated-sources/r')
def frameworkApk = new File(project.properties['android.framework.apk'])
int maxApi = (project.properties['android.resMaxApi'] ?: '29') as int
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')

def aaptOk = ['sh', '-c', 'command -v aapt'].execute().waitFor() == 0
if (!aaptOk || !frameworkApk.file) {
    throw new IllegalStateException("Needs Debian's aapt and $frameworkApk: apt-get install aapt android-framework-res")
}

// 1. unpack AARs and repoint the artifacts at their classes.jar
def aars = []
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}/${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    def sig = "${a.version}:${a.file.length()}:${a.file.lastModified()}"
    if (!stamp.file || stamp.text != sig) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def f = new File(dir, e.name)
                if (e.directory) { f.mkdirs() } else { f.parentFile.mkdirs(); f.withOutputStream { it << zip.getInputStream(e) } }
            }
        }
        stamp.text = sig
    }
    aars << [artifact: a, dir: dir]
    def classes = new File(dir, 'classes.jar')
    if (classes.file) {
        a.file = classes
        a.artifactHandler = new DefaultArtifactHandler('jar').with { it.addedToClasspath = true; it }
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        def extra = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId + '-' + jar.name - '.jar', a.version,
                a.scope, 'jar', null, new DefaultArtifactHandler('jar').with { it.addedToClasspath = true; it })
        extra.file = jar
        extraJars << extra
    }
}
if (extraJars) { def all = new LinkedHashSet(project.artifacts); all.addAll(extraJars); project.artifacts = all }

// 2. the framework's public attributes (aapt 1 knows API 29)
def publicAttrsFile = new File(aarDir, 'framework-public-attrs.txt')
if (!publicAttrsFile.file) {
    def out = ['aapt', 'dump', 'resources', frameworkApk.path].execute().text
    def names = (out =~ /spec resource 0x[0-9a-f]+ android:attr\/(\w+): flags=0x40000000/).collect { it[1] }
    aarDir.mkdirs(); publicAttrsFile.text = names.join('\n')
}
def publicAttrs = publicAttrsFile.readLines() as Set

// 3. rewrite each library's res/ into target/aar-res/<g>_<a>
def broad = 'reference|string|color|dimension|boolean|integer|float|fraction'
def resDirs = []
aars.each { m ->
    def res = new File(m.dir, 'res')
    if (!res.directory || !res.listFiles()) return
    def a = m.artifact
    def out = new File(resOut, "${a.groupId}_${a.artifactId}")
    def stamp = new File(resOut, "${a.groupId}_${a.artifactId}.filtered")
    resDirs << out
    if (stamp.file && stamp.text == new File(m.dir, '.unpacked').text) return
    out.deleteDir(); out.mkdirs()
    def changed = [] as Set
    def files = []
    res.eachDir { d ->
        def v = (d.name =~ /-v(\d+)(-|$)/)
        if (v.find() && (v.group(1) as int) > maxApi) { changed << d.name + '/'; return }
        d.eachFile { f -> files << [dir: d.name, file: f] }
    }
    def macros = [:]
    files.findAll { it.dir.startsWith('values') && it.file.name.endsWith('.xml') }.each {
        (it.file.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { mm -> macros[mm[1]] = mm[2].trim() }
    }
    def expand = { String t ->
        for (int i = 0; i < 10 && t.contains('@macro/'); i++) {
            t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
        }
        t
    }
    files.each { it2 ->
        def dest = new File(out, "${it2.dir}/${it2.file.name}")
        dest.parentFile.mkdirs()
        if (!it2.file.name.endsWith('.xml')) { dest.bytes = it2.file.bytes; return }
        String t = it2.file.getText('UTF-8'), orig = t
        if (macros) { t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, ''); t = expand(t) }
        if (it2.dir.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
            t = t.replaceAll(/<attr\b([^>]*?)name="android:(\w+)"([^>]*?)(\/?)>/) { all, pre, n, rest, close ->
                def others = (pre + rest).replaceAll(/\s*format="[^"]*"/, '')
                if (publicAttrs.contains(n)) return "<attr name=\"android:$n\"$others$close>"
                changed << "attr android:$n -> android_$n"
                "<attr name=\"android_$n\" format=\"$broad\"$others$close>"
            }
            t = t.replaceAll(/(?s)\s*<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> publicAttrs.contains(n) ? all : '' }
            t = t.replaceAll(/(?s)\s*<item name="android:(\w+)"[^>]*\/>/) { all, n -> publicAttrs.contains(n) ? all : '' }
        } else {
            t = t.replace('"@id/', '"@+id/')
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> publicAttrs.contains(n) ? all : '' }
        }
        if (t != orig) changed << it2.dir + '/' + it2.file.name
        dest.setText(t, 'UTF-8')
    }
    if (changed) log.info("aar-res ${a.groupId}_${a.artifactId}: rewrote ${changed.size()} (${changed.take(6).join(', ')}${changed.size() > 6 ? ', ...' : ''})")
    stamp.text = new File(m.dir, '.unpacked').text
}

// 4. aapt: app resources first (highest priority), then the libraries in resolution order
def apk = new File(target, 'resources.ap_')
def rTxt = new File(target, 'R.txt')
def inputs = [manifest] + (appRes.directory ? appRes.listFiles().collectMany { it.directory ? it.listFiles() as List : [it] } : []) +
        resOut.listFiles().findAll { it.name.endsWith('.filtered') }
def newest = inputs.collect { it.lastModified() }.max() ?: 0
if (!apk.file || !rTxt.file || apk.lastModified() < newest || rTxt.lastModified() < newest) {
    rDir.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
               '-I', frameworkApk.path, '-F', apk.path, '-J', rDir.path, '--output-text-symbols', target.path]
    if (appRes.directory) cmd += ['-S', appRes.path]
    resDirs.each { cmd += ['-S', it.path] }
    def assets = new File(base, 'src/main/assets')
    if (assets.directory) cmd += ['-A', assets.path]
    def p = cmd.execute()
    def err = new StringBuilder()
    p.consumeProcessOutput(new StringBuilder(), err)
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
}

// 5. an R class per library package, with the app's final values
def values = [:]
rTxt.eachLine { l ->
    def m = (l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
    if (m.find()) values["${m.group(2)}/${m.group(3)}"] = [m.group(1), m.group(4)]
}
def appPkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
def byPkg = [:]
aars.each { m ->
    def txt = new File(m.dir, 'R.txt'), mf = new File(m.dir, 'AndroidManifest.xml')
    if (!txt.file || !mf.file || txt.length() == 0) return
    def pkg = (mf.text =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPkg) return
    def syms = byPkg.computeIfAbsent(pkg) { new TreeMap() }
    txt.eachLine { l ->
        def mm = (l =~ /^(int(?:\[\])?) (\w+) (\w+) /)
        if (mm.find()) syms["${mm.group(2)}/${mm.group(3)}"] = true
    }
}
byPkg.each { pkg, syms ->
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java')
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    syms.keySet().groupBy { it.split('/')[0] }.each { type, keys ->
        sb << "  public static final class $type {\n"
        keys.each { k ->
            def name = k.split('/')[1]
            def v = values[k]
            if (v == null) { log.debug("R: no value for $pkg $k"); v = [type == 'styleable' && !name.contains('_') ? 'int[]' : 'int', null] }
            if (v[0] == 'int[]') sb << "    public static final int[] $name = ${v[1] ?: '{ }'};\n"
            else sb << "    public static final int $name = ${v[1] ?: '0'};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    file.parentFile.mkdirs()
    if (!file.file || file.text != sb.toString()) file.text = sb.toString()
}

// 6. sources: src/main/java less the pending list, plus the generated R classes
def pendingFile = new File(base, 'build/pending-sources.txt')
def pending = pendingFile.file ? pendingFile.readLines()*.trim().findAll { it && !it.startsWith('#') } as Set : [] as Set
def srcMain = new File(base, 'src/main/java')
def srcOut = new File(target, 'generated-sources/app')
def wanted = [] as Set
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath()).toString()
    if (pending.contains(rel)) return
    wanted << rel
    def dest = new File(srcOut, rel)
    if (!dest.file || dest.lastModified() != f.lastModified()) {
        dest.parentFile.mkdirs(); dest.bytes = f.bytes; dest.setLastModified(f.lastModified())
    }
}
if (srcOut.directory) srcOut.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!wanted.contains(srcOut.toPath().relativize(f.toPath()).toString())) f.delete()
}
def unknown = pending.findAll { !new File(srcMain, it).file }
if (unknown) log.warn("pending-sources.txt names missing files: $unknown")
project.compileSourceRoots.remove(srcMain.path)
project.addCompileSourceRoot(srcOut.path)
project.addCompileSourceRoot(new File(base, 'stubs/lib').path)
project.addCompileSourceRoot(rDir.path)

// 7. where Robolectric finds the resources
def cfgDir = new File(target, 'generated-test-resources/robolectric')
def cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = "android_custom_package=$appPkg\nandroid_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n"
if (new File(base, 'src/main/assets').directory) props += "android_merged_assets=${new File(base, 'src/main/assets').absolutePath}\n"
cfg.text = props
def res = new org.apache.maven.model.Resource(); res.directory = cfgDir.path
project.addTestResource(res)

// 8. the stand-in backend in stubs/: its sources join the test classpath, its TLS files are made by keytool
project.addTestCompileSourceRoot(new File(base, 'stubs/java').path)
def tls = ['bash', new File(base, 'stubs/make-tls.sh').path, new File(target, 'stub-tls').path].execute()
def tlsErr = new StringBuilder()
tls.consumeProcessOutput(new StringBuilder(), tlsErr)
if (tls.waitFor() != 0) throw new IllegalStateException("stubs/make-tls.sh failed:\n$tlsErr")
