// Runs in phase 'process-sources', after aapt. Like the Android Gradle plugin, writes one small R class
// per AAR package holding only that library's own symbols (its R.txt), with the ids aapt gave them
// in the app (target/aapt/R.txt). Much smaller than aapt --extra-packages, which copies every symbol.
def appR = [:]
new File(project.build.directory, 'aapt/R.txt').eachLine { l ->
    def p = l.split(' ', 4)
    if (p.length == 4) appR[p[1] + ' ' + p[2]] = p
}
def genDir = new File(project.properties['gen.r.dir'])
def byPkg = [:].withDefault { new LinkedHashSet<String>() }
new File(project.build.directory, 'aars/r-packages.txt').eachLine { l ->
    if (!l.trim()) return
    def (pkg, path) = l.split('\t')
    new File(path).eachLine { s -> def p = s.split(' ', 4); if (p.length == 4) byPkg[pkg] << (p[1] + ' ' + p[2]) }
}
def missing = 0
byPkg.each { pkg, keys ->
    if (pkg == project.properties['android.package']) return
    def types = [:].withDefault { new StringBuilder() }
    keys.each { k ->
        def p = appR[k]
        if (p == null) { missing++; log.debug("not in app R.txt: ${pkg} ${k}"); return }
        types[p[1]] << "    public static ${p[0]} ${p[2]} = ${p[3]};\n"
    }
    def sb = new StringBuilder("/* generated from R.txt files by build/rclasses.groovy */\npackage ${pkg};\n\npublic final class R {\n")
    types.each { t, body -> sb << "  public static final class ${t} {\n" << body << "  }\n" }
    sb << "}\n"
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
log.info("rclasses: ${byPkg.size()} library R classes, ${missing} symbols not in the app's R.txt")
