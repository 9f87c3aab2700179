// Runs in phase 'initialize' (gmavenplus). For every resolved dependency of type aar:
//  - unpack classes.jar, AndroidManifest.xml, R.txt, res/, assets/, libs/ into target/aars/<g>-<a>-<v>/
//  - patch two aapt2-only forms in res/values*/ that Debian's aapt (v1) rejects
//  - merge classes.jar + libs/*.jar into classpath.jar, point the Maven artifact at it and give it a
//    handler that puts it on the class path (Maven leaves type aar off every class path), so kotlinc,
//    javac and surefire all see it (the Artifact objects are shared by all later mojos of the build)
//  - set ${aar.resArgs} (-S dirs) for the aapt step, ${aar.packages} (the AARs' R packages, unused
//    unless you go back to aapt --extra-packages), and write aars/r-packages.txt for rclasses.groovy
import java.util.zip.ZipFile
import java.util.jar.JarOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def out = new File(project.build.directory, 'aars')
out.mkdirs()
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'
handler.language = 'java'
handler.addedToClasspath = true
def resDirs = []
def pkgs = new LinkedHashSet<String>()
def rList = []   // "package<TAB>R.txt" of every AAR with resources, for rclasses.groovy
def n = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def src = a.file
    def dir = new File(out, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < src.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(src).withCloseable { z ->
            z.entries().each { e ->
                def name = e.name
                if (e.directory) return
                if (name == 'classes.jar' || name == 'AndroidManifest.xml' || name == 'R.txt' ||
                    name.startsWith('res/') || name.startsWith('assets/') || name.startsWith('libs/')) {
                    def f = new File(dir, name); f.parentFile.mkdirs()
                    z.getInputStream(e).withCloseable { is -> f.withOutputStream { os -> os << is } }
                }
            }
        }
        // aapt (v1) cannot read two aapt2-only forms found in current AARs: fix them in place
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDirMatch(~/values.*/) { vd ->
            vd.eachFileMatch(~/.*\.xml/) { f ->
                def t = f.getText('UTF-8')
                def t2 = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                          .replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                          .replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
                if (t2 != t) f.write(t2, 'UTF-8')
            }
        }
        // aapt (v1) wants an id declared before a layout refers to it; aapt2 does not: declare it where it is used
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachDirMatch(~/(layout|xml|menu).*/) { ld ->
            ld.eachFileMatch(~/.*\.xml/) { f ->
                def t = f.getText('UTF-8')
                def t2 = t.replace('"@id/', '"@+id/')
                if (t2 != t) f.write(t2, 'UTF-8')
            }
        }
        // classes.jar plus any libs/*.jar merged into one jar for the class path
        def cj = new File(dir, 'classes.jar')
        def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
        def target = new File(dir, 'classpath.jar')
        def seen = new HashSet<String>()
        new JarOutputStream(new FileOutputStream(target)).withCloseable { jos ->
            ([cj] + libs).findAll { it.exists() }.each { j ->
                new ZipFile(j).withCloseable { z ->
                    z.entries().each { e ->
                        if (e.directory || e.name == 'META-INF/MANIFEST.MF' || !seen.add(e.name)) return
                        jos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                        z.getInputStream(e).withCloseable { jos << it }
                        jos.closeEntry()
                    }
                }
            }
        }
        stamp.text = src.path
    }
    a.file = new File(dir, 'classpath.jar')
    a.artifactHandler = handler
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    def man = new File(dir, 'AndroidManifest.xml')
    if (rtxt.exists() && rtxt.length() > 0 && man.exists()) {
        def m = (man.text =~ /package="([^"]+)"/)
        if (m.find()) { pkgs << m.group(1); rList << (m.group(1) + '\t' + rtxt.path) }
    }
    n++
}
new File(out, 'r-packages.txt').text = rList.join('\n')
project.properties['aar.resArgs'] = resDirs.collect { '-S ' + it.path }.join(' ')
project.properties['aar.packages'] = pkgs.join(':')
log.info("aars: ${n} AARs on the class path, ${resDirs.size()} res dirs, ${pkgs.size()} R packages")
new File(project.properties['gen.r.dir']).mkdirs()   // aapt -J wants an existing directory
