// Build step of this Android app under plain Maven, run by exec-maven-plugin before compiling:
// unpacks the AARs' classes, rewrites their res/ so that aapt v1 accepts them, links every resource
// with aapt against framework-res.apk, writes the R classes (the app's and one per library) and
// Robolectric's test_config.properties. Steps whose inputs did not change are skipped.
// Arguments: <framework-res.apk> <file listing the runtime AARs> <file listing the test-only AARs>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * pub and api are filled only by readFramework, which main calls only when the library step
 * reruns; unpack, rewrite and publicRefs read them, so readFramework must run before any AAR is
 * unpacked.
 */
public class AndroidBuild {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * All paths are relative to the process's working directory, so the step must be started from
     * the project root.
     */
    static final Path OUT = Path.of("target/android"), LIB_RES = OUT.resolve("res"), LIB_ASSETS = OUT.resolve("lib-assets"),
            RTXT = OUT.resolve("rtxt"), GEN = Path.of("target/generated-sources/r"), MANIFEST = Path.of("src/main/AndroidManifest.xml"),
            RES = Path.of("src/main/res"), ASSETS = Path.of("src/main/assets");
    static final Pattern REF = Pattern.compile("[@?]android:(?:(\\w+)/)?(\\w+)"), VERSIONED = Pattern.compile("-v(\\d+)$"),
            R_CLASS = Pattern.compile("(.*/)?R(\\$.*)?\\.class"), PKG = Pattern.compile("package=\"([^\"]+)\"");
    static final DocumentBuilderFactory DBF = DocumentBuilderFactory.newInstance();
    static Set<String> pub = new HashSet<>();   // public framework resources, "type/name"
    static int api;                             // API level of framework-res.apk

    public static void main(String[] a) throws Exception {
        // Must be set before rewrite makes its first builder, because the attribute filter
        // compares namespace URIs and local names, which a non-namespace-aware parser leaves null.
        DBF.setNamespaceAware(true);
        String fw = a[0];
        List<Path> aars = aarList(a[1]), testAars = aarList(a[2]);
        Files.createDirectories(RES);
        // Each stat line is "path size mtime", so a changed, added or removed AAR changes the key;
        // "|" separates the runtime list from the test list, so moving an AAR from one list to the
        // other changes it too.
        String libKey = stat(Path.of(fw)) + stat(aars) + "|" + stat(testAars);
        Path libStamp = OUT.resolve("libs.stamp"), unpackedList = OUT.resolve("unpacked.lst");
        List<String> unpacked = Files.exists(unpackedList) ? Files.readAllLines(unpackedList) : List.of();
        // Reruns when the key differs, when no stamp exists (read gives null), or when any class
        // file copied last time is gone, for example after target/classes was cleaned.
        if (!libKey.equals(read(libStamp)) || !unpacked.stream().allMatch(f -> Files.exists(Path.of(f)))) {
            readFramework(fw);
            // Removes the class files of the previous run first, so classes of an AAR that left
            // the list do not stay behind.
            for (String f : unpacked) Files.deleteIfExists(Path.of(f));
            // The stamp is deleted with the outputs, so a failure partway through leaves no stamp
            // and the next run repeats the whole step.
            for (Path p : List.of(LIB_RES, LIB_ASSETS, RTXT, libStamp)) delete(p);
            Files.createDirectories(RTXT);
            List<String> done = new ArrayList<>();
            // Zero padding keeps the sorted order of the res folders equal to the list order:
            // "009" sorts before "010", whereas "9" would sort after "10".
            for (int i = 0; i < aars.size(); i++) unpack(aars.get(i), Path.of("target/classes"), String.format("%03d", i), done);
            // A null resDir makes unpack copy only classes, skipping the res, assets and R.txt of
            // test-only AARs.
            for (Path aar : testAars) unpack(aar, Path.of("target/test-classes"), null, done);
            Files.write(unpackedList, done);
            Files.writeString(libStamp, libKey);
        }

        // Includes libKey, so any library change also forces a relink; tree lists every file, so
        // adding, removing or touching one changes the key.
        String appKey = libKey + stat(MANIFEST) + stat(tree(RES)) + stat(tree(ASSETS));
        Path apk = OUT.resolve("resources.ap_"), aaptStamp = OUT.resolve("aapt.stamp"), assets = OUT.resolve("assets");
        Matcher pm = PKG.matcher(Files.readString(MANIFEST));
        if (!pm.find()) throw new IllegalStateException("no package in " + MANIFEST);
        String pkg = pm.group(1);
        // Also reruns when the resource package is missing, even if the stamp matches.
        if (!appKey.equals(read(aaptStamp)) || !Files.exists(apk)) {
            // GEN is cleared so that R classes of libraries no longer present are not compiled.
            for (Path p : List.of(GEN, assets, aaptStamp)) delete(p);
            copyTree(LIB_ASSETS, assets);
            copyTree(ASSETS, assets);           // the app's own assets win
            // Created even when neither tree had assets, because -A is always passed.
            Files.createDirectories(assets);
            Files.createDirectories(GEN);
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                    "-M", MANIFEST.toString(), "-I", fw, "-S", RES.toString()));
            // tree with depth 1 yields the numbered library folders in sorted order, each passed
            // as one more -S after the app's own res.
            for (Path p : tree(LIB_RES, 1)) cmd.addAll(List.of("-S", p.toString()));
            // --output-text-symbols writes R.txt into OUT, which writeLibraryR reads right after.
            cmd.addAll(List.of("-A", assets.toString(), "-J", GEN.toString(), "-F", apk.toString(), "--output-text-symbols", OUT.toString()));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
            // Runs only after aapt succeeded, since it needs this run's R.txt.
            writeLibraryR(pkg);
            // Written last, so the stamp exists only when every step above succeeded.
            Files.writeString(aaptStamp, appKey);
        }

        // Written on every run, outside the stamp checks, so it is back even after
        // target/test-classes was cleaned.
        Path config = Path.of("target/test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + MANIFEST.toAbsolutePath() + "\nandroid_resource_apk="
                + apk.toAbsolutePath() + "\nandroid_custom_package=" + pkg + "\n");
    }

    /** One R per library package, holding that library's symbols with the values aapt gave them. */
    static void writeLibraryR(String pkg) throws IOException {
        // With a limit of 4 the rest of the line stays whole: "int[] styleable Foo { 0x1, 0x2 }"
        // gives key "styleable Foo" and "int[] Foo = { 0x1, 0x2 }", a valid Java array field.
        Map<String, String> linked = new HashMap<>();   // "type name" -> "int name = value"
        for (String l : Files.readAllLines(OUT.resolve("R.txt"))) {
            String[] w = l.split(" ", 4);
            linked.put(w[1] + " " + w[2], w[0] + " " + w[2] + " = " + w[3]);
        }
        int missing = 0;
        // Each file in RTXT is named after a library package and may hold the symbol lines of
        // several AARs appended by unpack.
        for (Path f : tree(RTXT, 1)) {
            String lib = f.getFileName().toString();
            // The app's own R was already written by aapt through -J.
            if (lib.equals(pkg)) continue;
            // The sorted sets keep the output stable and drop fields repeated when two AARs of one
            // package appended the same symbols.
            Map<String, Set<String>> types = new TreeMap<>();
            for (String l : Files.readAllLines(f)) {
                String[] w = l.split(" ");
                // Values come from the app's linked R.txt, not from the library's own file; a line
                // with fewer than three words, such as a blank one, counts as missing.
                String field = w.length < 3 ? null : linked.get(w[1] + " " + w[2]);
                if (field == null) missing++;
                else types.computeIfAbsent(w[1], k -> new TreeSet<>()).add(field);
            }
            StringBuilder s = new StringBuilder("package " + lib + ";\n\npublic final class R {\n");
            types.forEach((type, fields) -> {
                s.append("  public static final class ").append(type).append(" {\n");
                for (String fd : fields) s.append("    public static final ").append(fd).append(";\n");
                s.append("  }\n");
            });
            Path out = GEN.resolve(lib.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.append("}\n"));
        }
        if (missing > 0) System.out.println("AndroidBuild: " + missing + " library R symbols left out (not linked by aapt)");
    }

    static void unpack(Path aar, Path classes, String resDir, List<String> done) throws Exception {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Only classes.jar and jars directly under libs/ are unpacked; the nested jar is
                // read as a stream without being extracted.
                if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                    try (ZipInputStream j = new ZipInputStream(z.getInputStream(e))) {
                        for (ZipEntry c; (c = j.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Library R classes are left out because writeLibraryR generates them
                            // with the linked values.
                            if (c.isDirectory() || cn.startsWith("META-INF/") || cn.endsWith("module-info.class") || R_CLASS.matcher(cn).matches()) continue;
                            Path to = classes.resolve(cn);
                            Files.createDirectories(to.getParent());
                            // A class present in two AARs ends up as the copy from the later one.
                            Files.copy(j, to, StandardCopyOption.REPLACE_EXISTING);
                            done.add(to.toString());
                        }
                    }
                } else if (resDir != null && n.startsWith("res/")) {
                    Path to = LIB_RES.resolve(resDir).resolve(n.substring(4));
                    Matcher v = VERSIONED.matcher(to.getParent().getFileName().toString());
                    // With an api of 30, "values-v31" is skipped and "values-v21" or
                    // "drawable-night-v29" is kept.
                    if (v.find() && Integer.parseInt(v.group(1)) > api) continue;   // aapt v1 knows the framework's API only
                    byte[] b = z.getInputStream(e).readAllBytes();
                    // The prefix "res/values" also matches qualified folders such as values-night;
                    // non-XML files are copied unchanged.
                    if (n.endsWith(".xml")) b = rewrite(b, n.startsWith("res/values"));
                    Files.createDirectories(to.getParent());
                    Files.write(to, b);
                } else if (resDir != null && n.startsWith("assets/")) {
                    // All runtime AARs share one assets folder, so a same-named asset from a later
                    // AAR replaces the earlier one.
                    Path to = LIB_ASSETS.resolve(n.substring(7));
                    Files.createDirectories(to.getParent());
                    Files.copy(z.getInputStream(e), to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            ZipEntry r = z.getEntry("R.txt"), m = z.getEntry("AndroidManifest.xml");
            if (resDir != null && r != null && m != null) {
                byte[] symbols = z.getInputStream(r).readAllBytes();
                Matcher pm = PKG.matcher(new String(z.getInputStream(m).readAllBytes()));
                if (symbols.length > 0 && pm.find())
                    Files.write(RTXT.resolve(pm.group(1)), symbols, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
    }

    /** Rewrites a library resource file into what aapt v1 (API {@link #api}) accepts. */
    static byte[] rewrite(byte[] xml, boolean values) throws Exception {
        Document d = DBF.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        boolean changed = false;
        Element root = d.getDocumentElement();
        if (values) {
            // children returns a snapshot list, so removing elements while looping is allowed.
            for (Element e : children(root)) {
                String tag = e.getTagName();
                if (tag.equals("declare-styleable") || tag.equals("style")) {
                    for (Element c : children(e)) {
                        String n = c.getAttribute("name");
                        // Drops an item or attr named for a non-public framework attribute, or
                        // whose text references any non-public framework resource.
                        if ((n.startsWith("android:") && !pub.contains("attr/" + n.substring(8))) || !publicRefs(c.getTextContent())) {
                            e.removeChild(c);
                        } else if (n.startsWith("android:") && tag.equals("declare-styleable") && (c.hasAttribute("format") || c.hasChildNodes())) {
                            c.removeAttribute("format");   // redefining a framework attribute's format is an error
                            while (c.hasChildNodes()) c.removeChild(c.getFirstChild());
                        } else continue;
                        changed = true;
                    }
                    // A style or styleable never reaches the top-level checks below, so it is
                    // never removed as a whole.
                    continue;
                } else if (Set.of("macro", "overlayable", "staging-public-group", "public-group").contains(tag) || !publicRefs(e.getTextContent())) {
                    root.removeChild(e);
                } else if (tag.equals("id")) {
                    ((Element) d.renameNode(e, null, "item")).setAttribute("type", "id");
                } else continue;
                changed = true;
            }
        } else {
            List<Element> all = new ArrayList<>(List.of(root));
            // Breadth-first: the list grows while it is walked, so it ends holding every element
            // in the file.
            for (int i = 0; i < all.size(); i++) all.addAll(children(all.get(i)));
            for (Element e : all) {
                NamedNodeMap at = e.getAttributes();
                // Walks backwards because removing an attribute shifts the later indices of the
                // NamedNodeMap.
                for (int i = at.getLength() - 1; i >= 0; i--) {
                    Attr x = (Attr) at.item(i);
                    if ((ANDROID_NS.equals(x.getNamespaceURI()) && !pub.contains("attr/" + x.getLocalName())) || !publicRefs(x.getValue())) {
                        e.removeAttributeNode(x);
                    } else if (x.getValue().startsWith("@id/")) {
                        x.setValue("@+" + x.getValue().substring(1));   // aapt v1 rejects ids declared later in the file
                    } else continue;
                    changed = true;
                }
            }
        }
        // Untouched files keep their original bytes instead of being reserialized.
        if (!changed) return xml;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(out));
        return out.toByteArray();
    }

    /** False if the text names an @android: or ?android: resource that the framework does not make public. */
    static boolean publicRefs(String text) {
        Matcher m = REF.matcher(text);
        while (m.find()) if (!pub.contains((m.group(1) == null ? "attr" : m.group(1)) + "/" + m.group(2))) return false;
        return true;
    }

    static void readFramework(String fw) throws Exception {
        for (String l : exec("aapt", "dump", "resources", fw)) {
            String[] w = l.trim().split(" ");
            // Keeps only five-word spec lines whose flags value, after dropping "flags=", has bit
            // 0x40000000 set.
            if (w.length == 5 && w[0].equals("spec") && (Long.decode(w[4].substring(6)) & 0x40000000L) != 0)
                pub.add(w[3].substring(8, w[3].length() - 1));   // android:attr/theme: -> attr/theme
        }
        for (String l : exec("aapt", "dump", "badging", fw))
            if (l.startsWith("sdkVersion:")) api = Integer.parseInt(l.replaceAll("\\D", ""));
        if (pub.isEmpty() || api == 0) throw new IllegalStateException("cannot read " + fw);
    }

    static List<String> exec(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All output is read before waitFor, so a full pipe cannot block the process.
        List<String> out = new String(p.getInputStream().readAllBytes()).lines().collect(Collectors.toList());
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
        return out;
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        // Only element children are kept; text and comments are skipped.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static List<Path> aarList(String file) throws IOException {
        String s = Files.readString(Path.of(file)).trim();
        // An empty file gives no AARs; otherwise paths are split on the platform's path separator.
        return s.isEmpty() ? List.of() : Stream.of(s.split(File.pathSeparator)).map(Path::of).collect(Collectors.toList());
    }

    static List<Path> tree(Path dir, int... depth) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir, depth.length > 0 ? depth[0] : Integer.MAX_VALUE)) {
            // With a depth, entries of any kind up to that depth are returned; without one, only
            // regular files at any depth; sorting keeps keys and the -S order stable.
            return s.filter(p -> !p.equals(dir) && (depth.length > 0 || Files.isRegularFile(p))).sorted().collect(Collectors.toList());
        }
    }

    static String stat(Path p) throws IOException { return stat(List.of(p)); }

    static String stat(List<Path> files) throws IOException {
        StringBuilder s = new StringBuilder();
        // Throws if a listed file is missing, so every path passed must exist.
        for (Path p : files) s.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        return s.toString();
    }

    /**
     * A missing file gives null, which never equals a key.
     */
    static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : null; }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source folder copies nothing, since tree returns an empty list.
        for (Path p : tree(from)) {
            Path t = to.resolve(from.relativize(p).toString());
            Files.createDirectories(t.getParent());
            Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes each file before the folder holding it.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
