// Runs in generate-sources (gmavenplus). Maven has no Android plugin that works without an SDK, so this:
//  1. unpacks every resolved aar under target/aar/<group>/<artifact>/ and puts its classes.jar on the
//     classpath in the aar's own scope;
//  2. rewrites the aars' resources (written for aapt2) so that Debian's aapt v1 reads them;
//  3. runs aapt on src/main/res and the aars' res: R classes into target/generated-sources/r and
//     the resource table into target/resources.ap_, which Robolectric reads through
//     com/android/tools/test_config.properties;
//  4. gathers the sources in the build into target/build-src: src/main/java less the files named in
//     left-out.txt, plus stubs/ (stand-ins of outside code).
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
String frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// Class files of an earlier run would stand in for sources that have since left the build
new File(target, 'classes').deleteDir()
new File(target, 'test-classes').deleteDir()

// 1. aars onto the classpath
List<File> aarDirs = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File dir = new File(aarRoot, a.groupId + '/' + a.artifactId)
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                File out = new File(dir, e.name)
                if (e.isDirectory()) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
            }
        }
        rewriteResources(new File(dir, 'res'))
        stamp.text = a.file.path
    }
    File jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    }
    a.file = jar
    DefaultArtifactHandler handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    handler.language = 'java'
    a.artifactHandler = handler
    aarDirs << dir
}

// aapt v1 reads aapt2-era resources after three rewrites
void rewriteResources(File res) {
    if (!res.isDirectory()) return
    res.eachDir { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            String s = f.getText('UTF-8')
            String t = s
            if (d.name.startsWith('values')) {
                t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                t = t.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
                // attributes newer than the API-29 framework aapt links against
                t = t.replaceAll(/\s*<item name="android:lStar">[^<]*<\/item>/, '')
                t = t.replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            } else {
                t = t.replace('="@id/', '="@+id/')
                t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
            }
            if (t != s) f.write(t, 'UTF-8')
        }
    }
}

// Copies each of the later res dirs under staging, less the files and attr definitions that the
// earlier dirs hold
List<File> withoutDuplicates(List<File> earlier, List<File> later, File staging) {
    Set<String> files = new HashSet<>()
    Set<String> attrs = new HashSet<>()
    earlier.each { res ->
        res.eachDir { d ->
            String type = d.name.split('-')[0]
            d.eachFile { f ->
                if (type == 'values') {
                    (f.getText('UTF-8') =~ /<attr\s[^>]*?name="([^":]+)"/).each { attrs << it[1] }
                } else {
                    files << type + '/' + f.name.replaceFirst(/\..*/, '')
                }
            }
        }
    }
    staging.deleteDir()
    List<File> out = []
    later.each { res ->
        File copy = new File(staging, res.parentFile.name)
        res.eachDir { d ->
            String type = d.name.split('-')[0]
            d.eachFile { f ->
                File o = new File(copy, d.name + '/' + f.name)
                if (type == 'values') {
                    String t = f.getText('UTF-8')
                    // inside declare-styleable a known attr becomes a reference; elsewhere it goes
                    t = t.replaceAll(/(?s)<declare-styleable.*?<\/declare-styleable>/) { String block ->
                        block.replaceAll(/(?s)<attr\s([^>]*?)name="([^":]+)"([^>]*?)(\/>|>.*?<\/attr>)/) { all, a, n, b, rest ->
                            attrs.contains(n) ? '<attr name="' + n + '"/>' : all
                        }
                    }
                    t = t.replaceAll(/(?s)(<resources[^>]*>|<\/declare-styleable>|\/>|<\/[a-z-]+>)(\s*)<attr\s([^>]*?)name="([^":]+)"([^>]*?)(\/>|>.*?<\/attr>)/) { all, pre, ws, a, n, b, rest ->
                        attrs.contains(n) ? pre + ws : all
                    }
                    o.parentFile.mkdirs()
                    o.write(t, 'UTF-8')
                } else if (!files.contains(type + '/' + f.name.replaceFirst(/\..*/, ''))) {
                    o.parentFile.mkdirs()
                    Files.copy(f.toPath(), o.toPath())
                }
            }
        }
        if (copy.isDirectory()) out << copy
    }
    return out
}

// 2. aapt
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File rDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
// The support library (android.support, for the oldest screens) defines many of androidx's
// resources again, some attrs with other formats; aapt v1 refuses both. Its res go last, without
// what androidx already holds.
List<File> supportDirs = aarDirs.findAll { it.parentFile.name == 'com.android.support' }
List<File> resDirs = [appRes] + (aarDirs - supportDirs).collect { new File(it, 'res') }.findAll { it.isDirectory() }
List<File> assetDirs = [new File(base, 'src/main/assets')] + aarDirs.collect { new File(it, 'assets') }
assetDirs = assetDirs.findAll { it.isDirectory() }

long newest = manifest.lastModified()
[appRes, new File(base, 'src/main/assets')].each { d ->
    if (d.isDirectory()) d.eachFileRecurse { newest = Math.max(newest, it.lastModified()) }
}
File aaptStamp = new File(target, 'aapt.stamp')
String aaptKey = resDirs.join(File.pathSeparator)
if (!apk.exists() || apk.lastModified() < newest || !aaptStamp.exists() || aaptStamp.text != aaptKey) {
    List<String> packages = aarDirs.findAll { new File(it, 'R.txt').length() > 0 }.collect {
        (new File(it, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }.unique()
    File assets = new File(target, 'merged-assets')
    assets.deleteDir()
    assets.mkdirs()
    assetDirs.reverse().each { d ->
        d.eachFileRecurse { f ->
            if (f.isFile()) {
                File out = new File(assets, d.toPath().relativize(f.toPath()).toString())
                out.parentFile.mkdirs()
                Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
        }
    }
    resDirs += withoutDuplicates(resDirs, supportDirs.collect { new File(it, 'res') }.findAll { it.isDirectory() },
            new File(target, 'support-res'))
    rDir.deleteDir()
    rDir.mkdirs()
    List<String> cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                        '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path, '-A', assets.path]
    resDirs.each { cmd += ['-S', it.path] }
    if (packages) cmd += ['--extra-packages', packages.join(':')]
    Process p = cmd.execute()
    StringBuffer out = new StringBuffer()
    p.consumeProcessOutput(out, out)
    if (p.waitFor() != 0) {
        apk.delete()
        throw new RuntimeException('aapt failed:\n' + out)
    }
    // aapt writes the whole table into each library's R, mostly javadoc: each keeps only the
    // symbols its R.txt names, which quarters javac's time
    Map<String, Set<String>> symbols = [:]
    aarDirs.each { d ->
        File rTxt = new File(d, 'R.txt')
        if (rTxt.length() == 0) return
        String pkg = (new File(d, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        Set<String> set = symbols.computeIfAbsent(pkg) { new HashSet<String>() }
        rTxt.eachLine { l -> String[] w = l.split(' '); if (w.length > 2) set << w[1] + '.' + w[2] }
    }
    rDir.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        String text = f.getText('UTF-8').replaceAll(/(?s)\/\*.*?\*\//, '')
        String pkg = (text =~ /package ([\w.]+);/)[0][1]
        Set<String> keep = symbols[pkg]
        if (keep == null) { f.write(text, 'UTF-8'); return }
        StringBuilder sb = new StringBuilder()
        String cls = null
        boolean skipping = false
        String annotation = ''
        text.eachLine { line ->
            if (line.trim().isEmpty()) return
            if (line.trim().startsWith('@')) { annotation += line + '\n'; return }
            def c = line =~ /public static final class (\w+) \{/
            def field = line =~ /public static final int(?:\[\])? (\w+)\s*=/
            if (c.find()) { cls = c.group(1); sb.append(line).append('\n'); return }
            if (field.find()) {
                skipping = !keep.contains(cls + '.' + field.group(1))
                if (!skipping) sb.append(annotation)
                annotation = ''
            }
            if (!skipping) sb.append(line).append('\n')
            if (skipping && line.contains(';')) skipping = false
        }
        f.write(sb.toString(), 'UTF-8')
    }
    aaptStamp.text = aaptKey
}
project.addCompileSourceRoot(rDir.path)

File testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
testConfig.text = 'android_merged_manifest=' + manifest.absolutePath + '\n' +
        'android_resource_apk=' + apk.absolutePath + '\n' +
        'android_custom_package=com.lanrono.blinkandroid\n'

// 3. the sources in the build
File src = new File(base, 'src/main/java')
File stubs = new File(base, 'stubs')
File buildSrc = new File(target, 'build-src')
Set<String> leftOut = new HashSet<>()
new File(base, 'left-out.txt').eachLine { line ->
    String l = line.trim()
    if (l && !l.startsWith('#')) leftOut << l
}
buildSrc.deleteDir()
buildSrc.mkdirs()
int count = 0
[[src, true], [stubs, false]].each { pair ->
    File root = pair[0]
    boolean filtered = pair[1]
    if (!root.isDirectory()) return
    root.eachFileRecurse { f ->
        if (!f.isFile()) return
        String rel = root.toPath().relativize(f.toPath()).toString()
        if (filtered && leftOut.contains(rel)) return
        if (!(rel.endsWith('.java') || rel.endsWith('.kt'))) return
        File out = new File(buildSrc, rel)
        if (out.exists()) throw new RuntimeException('stubs/' + rel + ' stands in for a class that src/main/java holds')
        out.parentFile.mkdirs()
        Files.copy(f.toPath(), out.toPath())
        count++
    }
}
log.info('Sources in the build: ' + count + ' (' + leftOut.size() + ' first-commit files left out, see left-out.txt)')
