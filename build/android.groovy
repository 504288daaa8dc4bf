// Build step (run by gmavenplus in generate-sources): unpacks every AAR onto the class path,
// runs Debian's aapt on the app's res and the AARs' res, writes each library's R from its R.txt
// with the app's ids, and the test_config.properties that Robolectric reads.
ant.project.buildListeners.each { it.messageOutputLevel = 0 }
def base = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def root = project.basedir
def gen = new File(base, 'generated-sources/r')
gen.mkdirs(); classes.mkdirs(); testClasses.mkdirs()
def resDirs = []
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(base, 'aar/' + a.groupId + '/' + a.artifactId)
    def target = a.scope == 'test' ? testClasses : classes
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        ant.unzip(src: a.file, dest: dir)
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        jars.findAll { it.name.endsWith('.jar') && it.exists() }.each { ant.unzip(src: it, dest: target) { patternset { exclude(name: 'META-INF/**') } } }
        stamp.text = ''
    }
    if (new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) libs << [(new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1], rtxt]
}
def ap = new File(base, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(root, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-S', new File(root, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', gen.path, '-F', ap.path, '--output-text-symbols', gen.path, '--extra-packages', 'com.garrator.ocrsdk']
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err)
def ids = [:]
new File(gen, 'R.txt').eachLine { l -> def p = l.split(' ', 4); ids[p[1] + ' ' + p[2]] = p[3] }
libs.groupBy { it[0] }.each { pkg, list ->
    def byType = [:].withDefault { new LinkedHashSet() }
    list.each { it[1].eachLine { l -> def p = l.split(' ', 4); if (ids[p[1] + ' ' + p[2]] != null) byType[p[1]] << p[0] + ' ' + p[2] } }
    def sb = new StringBuilder('package ' + pkg + ';\n\npublic final class R {\n')
    byType.each { type, names ->
        sb << '  public static final class ' << type << ' {\n'
        names.each { n -> def p = n.split(' '); sb << '    public static ' << p[0] << ' ' << p[1] << ' = ' << ids[type + ' ' + p[1]] << ';\n' }
        sb << '  }\n'
    }
    def f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.append('}\n').toString()
}
def tc = new File(testClasses, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = 'android_merged_manifest=' + new File(root, 'src/main/AndroidManifest.xml').absolutePath + '\nandroid_resource_apk=' +
        ap.absolutePath + '\nandroid_custom_package=com.gallatix.easyagent\n'
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(root, 'stubs/libs').path)
