// Android steps of the Maven build, run at 'initialize':
//  1. copies the files named in build-files.txt (Ant patterns; -Dbuild.list takes a comma-separated list of such files) into the listed-sources folders that are compiled;
//  2. unzips every AAR dependency and puts its classes.jar on the class path in place of the AAR;
//  3. links the app's resources with those of the AARs (Debian's aapt): R classes for the app and each library
//     package, and the resource package that Robolectric loads in the tests.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

// -D values on the command line win over the pom's own properties
def props = new Properties()
props.putAll(project.properties)
props.putAll(session.userProperties)
def base = project.basedir
def buildDir = new File(project.build.directory)
def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }

// 1. the compiled files
def listFiles = props['build.list'].split(',').collect { new File(it.trim()) }
// build.excludes (build-excludes.txt unless -D says otherwise): files of Ant patterns left out of what the lists name
def excludeFiles = (props['build.excludes'] ?: '').split(',').findAll { it.trim() }.collect { new File(it.trim()) }
[['src/main/java', props['sources.dir']], ['src/test/java', props['test.sources.dir']]].each { from, to ->
    ant.delete(dir: to, quiet: true)
    ant.mkdir(dir: to)
    if (new File(base, from).isDirectory()) {
        // the include that matches nothing keeps an empty list from meaning "every file"
        ant.copy(todir: to, preservelastmodified: true) {
            fileset(dir: new File(base, from)) { include(name: "no-file-is-named-so"); listFiles.each { includesfile(name: it) }; excludeFiles.each { excludesfile(name: it) } }
        }
    }
}

// 2. AARs
def aarDir = new File(buildDir, 'aars')
def resDirs = []
def packages = ['com.selnobex.eagle_eye.social'] as LinkedHashSet // the app's social module reads its own R
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(aarDir, "${a.groupId}_${a.artifactId}")
    def classes = new File(out, 'classes.jar')
    if (!classes.exists() || classes.lastModified() < a.file.lastModified()) {
        ant.unzip(src: a.file, dest: out)
        if (!classes.exists()) ant.jar(destfile: classes) { fileset(dir: out, includes: 'nothing') }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def res = new File(out, 'res')
    def manifest = new File(out, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list().length > 0 && manifest.exists()) {
        resDirs << res
        packages << new XmlSlurper().parse(manifest).@package.toString()
    }
}

// 3. resources
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def rDir = new File(props['r.dir'])
def apk = new File(buildDir, 'resources.ap_')
ant.mkdir(dir: rDir)
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', props['aapt.framework'], '-J', rDir.path, '-F', apk.path]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
packages.remove(new XmlSlurper().parse(manifest).@package.toString())
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0 || !apk.exists()) {
    throw new RuntimeException("aapt failed:\n" + err)
}

def config = new File(buildDir, 'robolectric-config/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${manifest.absolutePath}\n"
