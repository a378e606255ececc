// Build step run by gmavenplus at `initialize`: puts each resolved AAR's classes.jar on the class
// paths, compiles the app's and the libraries' resources with Debian's aapt into R classes and a
// resources apk for Robolectric, and copies src/main/java less the pom's exclusion list into the
// source folder that kotlinc and javac build.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def base = project.basedir
def aarDir = new File(target, "aars")
aarDir.mkdirs()

def classpathHandler = new DefaultArtifactHandler("aar")
classpathHandler.addedToClasspath = true
classpathHandler.language = "java"
classpathHandler.extension = "aar"

def unzip = { File zip, File to ->
    def done = new File(to.path + ".done")
    if (done.exists()) return
    to.deleteDir(); to.mkdirs()
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(to, e.name)
            if (!out.canonicalPath.startsWith(to.canonicalPath)) return
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withCloseable { ins -> Files.copy(ins, out.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        }
    }
    done.text = ""
}

// 1. AARs: classes.jar on the class path; res/ and package name kept for aapt.
def libs = []
project.artifacts.each { a ->
    if (a.type != "aar") return
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    unzip(a.file, dir)
    def jar = new File(dir, "classes.jar")
    if (!jar.exists()) jar = new File(dir, "empty.jar")
    if (!jar.exists()) new java.util.jar.JarOutputStream(new FileOutputStream(jar)).close()
    a.file = jar
    a.artifactHandler = classpathHandler
    def manifest = new File(dir, "AndroidManifest.xml")
    def pkg = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libs << [dir: dir, pkg: pkg, scope: a.scope]
}

// 2. Resources: library res copied with the patches Debian's aapt (Android 10) needs.
def fixRes = { File from, File to ->
    Files.walk(from.toPath()).each { p ->
        def f = p.toFile()
        def out = new File(to, from.toPath().relativize(p).toString())
        if (f.isDirectory()) { out.mkdirs(); return }
        if (f.name.endsWith(".xml")) {
            def t = f.getText("UTF-8")
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/\s+android:(lStar|clipToOutline)="[^"]*"/, "")
            t = t.replaceAll(/<item name="android:(lStar|clipToOutline)">[^<]*<\/item>/, "")
            t = t.replaceAll(/<attr name="android:(lStar|clipToOutline)"\s*\/>/, "")
            t = t.replaceAll(/@android:color\/system_[a-z]+\d?_(\d+)/, { all, n -> (n as int) <= 400 ? "@android:color/white" : "@android:color/black" })
            t = t.replaceAll(/@android:dimen\/system_app_widget_[a-z_]+/, "@dimen/glance_legacy_system_radius")
            t = t.replaceAll(/\?android:attr\/(dialogCornerRadius_|colorAccentPrimaryVariant)/, "?android:attr/colorAccent")
            out.text = t
        } else {
            Files.copy(p, out.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
def resRoot = new File(target, "lib-res")
def resDirs = [new File(base, "src/main/res")]
libs.findAll { it.scope != "test" }.each { l ->
    def res = new File(l.dir, "res")
    if (!res.exists()) return
    def fixed = new File(resRoot, l.dir.name)
    def done = new File(resRoot, l.dir.name + ".done")
    if (!done.exists()) { fixed.deleteDir(); fixRes(res, fixed); done.text = "" }
    resDirs << fixed
}
def extraValues = new File(resRoot, "extra/values")
extraValues.mkdirs()
new File(extraValues, "extra.xml").text = '<resources><dimen name="glance_legacy_system_radius">16dp</dimen></resources>\n'
resDirs << extraValues.parentFile

def gen = new File(target, "generated-sources/r")
gen.deleteDir(); gen.mkdirs()
def apk = new File(target, "resources.ap_")
// A library R that the tree holds as source (androidx.compose.foundation) is built from there.
def pkgs = libs.findAll { it.scope != "test" && it.pkg }.collect { it.pkg }.unique()
        .findAll { !new File(base, "src/main/java/" + it.replace('.', '/') + "/R.java").exists() }
def cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", new File(base, "src/main/AndroidManifest.xml").path,
           "-I", "/usr/share/android-framework-res/framework-res.apk",
           "-J", gen.path, "-F", apk.path, "--extra-packages", pkgs.join(":")]
resDirs.each { cmd += ["-S", it.path] }
def assets = new File(base, "src/main/assets")
if (assets.exists()) cmd += ["-A", assets.path]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def aaptOut = proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + aaptOut)

// androidx.core reads this styleable index on API 31+; aapt of Android 10 does not know lStar.
gen.eachFileRecurse { f ->
    if (f.name == "R.java" && f.text.contains("ColorStateListItem_lStar") && !f.text.contains("ColorStateListItem_android_lStar")) {
        f.text = f.text.replaceFirst(/(public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/, '$1\n        public static final int ColorStateListItem_android_lStar = $3;')
    }
}

// 3. Robolectric reads the manifest and the resources apk from this file on the test class path.
def cfg = new File(target, "test-classes/com/android/tools/test_config.properties")
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
        "android_resource_apk=${apk.path}\nandroid_custom_package=com.talvarex.dev.somethingwidgets\n"

// 4. Sources: src/main/java less the files and folders of the pom's exclusion list.
def excludes = (project.properties["build.excludes"] ?: "").readLines()*.trim().findAll { it && !it.startsWith("#") }
def src = new File(base, "src/main/java")
def srcs = new File(target, "srcs")
srcs.deleteDir(); srcs.mkdirs()
def kept = 0
Files.walk(src.toPath()).filter { Files.isRegularFile(it) }.each { p ->
    def rel = src.toPath().relativize(p).toString()
    if (excludes.any { rel == it || (it.endsWith("/") && rel.startsWith(it)) }) return
    def out = new File(srcs, rel)
    out.parentFile.mkdirs()
    Files.copy(p, out.toPath())
    kept++
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcs.path)
project.addCompileSourceRoot(gen.path)
// Stand-ins for outside code that the app calls (stubs/**/*.kt) build with it; stubs/*.java are the
// outside servers' stand-ins, which run on their own.
def stubs = new File(base, "stubs")
if (stubs.exists()) Files.walk(stubs.toPath()).filter { it.toString().endsWith(".kt") }.each { p ->
    def rel = "stubs/" + stubs.toPath().relativize(p).toString()
    if (excludes.contains(rel)) return
    def out = new File(srcs, rel)
    out.parentFile.mkdirs()
    Files.copy(p, out.toPath())
}
log.info("prepare: ${libs.size()} AARs on the class path, R for ${pkgs.size() + 1} packages, ${kept} source files")
