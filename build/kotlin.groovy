// Build step (run by gmavenplus in process-sources): compiles the Kotlin sources with the
// Kotlin 1.7.21 compiler and its android-extensions plugin, seeing the Java sources, into the
// class output that javac then has on its class path.
def sources = project.compileSourceRoots.findAll { new File(it).exists() }
def kt = sources.collectMany { d -> def l = []; new File(d).eachFileRecurse { if (it.name.endsWith('.kt')) l << it }; l }
if (kt.isEmpty()) return
def plugin = new File(session.localRepository.basedir, 'org/jetbrains/kotlin/kotlin-android-extensions/1.7.21/kotlin-android-extensions-1.7.21.jar')
def out = new File(project.build.directory, 'kotlin-classes')
// kotlinc leaves its destination off the class path, so it writes apart and the classes are copied
def args = ['-d', out.path, '-classpath', project.compileClasspathElements.join(File.pathSeparator),
            '-jvm-target', '1.8', '-no-stdlib', '-no-reflect', '-nowarn', '-Xskip-metadata-version-check',
            '-Xnullability-annotations=@android.annotation:ignore', '-Xplugin=' + plugin.path,
            '-P', 'plugin:org.jetbrains.kotlin.android:package=com.gallatix.easyagent',
            '-P', 'plugin:org.jetbrains.kotlin.android:variant=main;' + new File(project.basedir, 'src/main/res').absolutePath] + sources
def code = new org.jetbrains.kotlin.cli.jvm.K2JVMCompiler().exec(System.err, args as String[])
if (code.toString() != 'OK') throw new RuntimeException('kotlinc: ' + code)
ant.project.buildListeners.each { it.messageOutputLevel = 0 }
ant.copy(todir: project.build.outputDirectory) { fileset(dir: out.path) }
