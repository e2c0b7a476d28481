/*
 * Turns a folder of AAR archives into class files and aapt v1 resource folders. main first reads
 * the framework attribute names from framework-res.apk into the static frameworkAttrs and gathers
 * every macro definition across all AARs. A second pass, in name order, unpacks jars through
 * unpackJar and rewrites res entries through writeRes, which relies on both. A last pass lists the
 * res folders that were actually written.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step of the libs module (run by antrun as `java PackAars.java AARS CLASSES RES FRAMEWORK_APK`):
 * puts each AAR's classes.jar and libs/*.jar into CLASSES (this module's jar), and copies its
 * res/ into RES/NAME/res, rewritten so that Debian's aapt (v1) reads what the AARs wrote for aapt2.
 * RES/packages.txt lists the packages that get an R class (--extra-packages), RES/res-dirs.txt
 * the aapt -S arguments for those res folders.
 */
public class PackAars {
    static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Both this self-closing form and the empty-bodied form below become <item type="id"> entries
     * in writeRes.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_BODY = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    /**
     * Matches only a version qualifier at the end of the folder name: values-v31 gives 31.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches only when format comes before name, in declarations of framework attributes.
     */
    static final Pattern FRAMEWORK_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:");
    static final Pattern STYLEABLE_ATTR = Pattern.compile("\\s*<attr\\s+name=\"(android:[^\"]+)\"\\s*/>");
    /**
     * Only plain numbers match: 50% and -12.5% do, 50%p does not.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)%\\s*</dimen>");

    /**
     * Group 1 is set for an <attr> reference, group 2 for a style <item>; both take leading
     * whitespace, so a dropped item leaves no indentation behind.
     */
    static final Pattern ANDROID_ATTR_USE = Pattern.compile("\\s*<attr\\s+name=\"android:(\\w+)\"\\s*/>|\\s*<item\\s+name=\"android:(\\w+)\"\\s*>[^<]*</item>");
    /**
     * Set once by main before any res entry is rewritten; dropNewFrameworkAttrs reads it.
     */
    static Set<String> frameworkAttrs;
    static final String ANY_FORMAT = "reference|string|integer|float|color|dimension|boolean|fraction";

    /** The attribute names that the framework-res.apk that aapt links against declares. */
    static Set<String> frameworkAttrs(String apk) throws IOException {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        // Reading the stream to its end collects all of aapt's output, with stderr merged in; a
        // spec line naming android:attr/theme adds theme.
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) names.add(m.group(1));
        // An empty set makes dropNewFrameworkAttrs treat every android: attribute as new.
        return names;
    }

    /**
     * Framework attributes newer than framework-res (android:lStar …): a style item setting one is dropped;
     * in a declare-styleable it becomes the library's own attribute android_X, so that the library's
     * R.styleable keeps its field X_android_X (never set, as on a device of that older framework).
     */
    static String dropNewFrameworkAttrs(String text) {
        Matcher m = ANDROID_ATTR_USE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(1) != null ? m.group(1) : m.group(2);
            // Known names stay as they are; <attr name="android:lStar"/> becomes <attr
            // name="android_lStar" format="reference|…"/>, and an unknown style item becomes empty
            // text.
            String replacement = frameworkAttrs.contains(name) ? m.group()
                    : m.group(1) != null ? m.group().replace("android:" + name + "\"", "android_" + name + "\" format=\"" + ANY_FORMAT + "\"") : "";
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(res);
        // Sorting fixes the unpack order, and so which duplicate jar entry wins, and the order of
        // res-dirs.txt.
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(files);
        // Must come before the loop below: writeRes calls dropNewFrameworkAttrs, which reads this
        // field.
        frameworkAttrs = frameworkAttrs(args[3]);
        Map<String, String> macros = new HashMap<>();
        // A full pass before any res is written, so a @macro reference in one AAR resolves to a
        // definition in another; for a name defined twice, the later AAR in sorted order wins.
        for (File aar : files) collectMacros(aar, macros);
        Set<String> packages = new TreeSet<>();
        for (File aar : files) {
            // The file name without .aar names the AAR's folder under RES and prefixes its renamed
            // kotlin_module files.
            String name = aar.getName().replaceAll("\\.aar$", "");
            boolean hasR = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes, name);
                    } else if (n.startsWith("res/")) {
                        writeRes(zip.getInputStream(e), res.resolve(name), n, macros);
                    } else if (n.equals("R.txt")) {
                        // An R.txt of zero bytes means the AAR lists no resources.
                        hasR = e.getSize() != 0;
                    } else if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // Listed only with both a non-empty R.txt and a manifest package; the TreeSet sorts
            // and dedupes.
            if (hasR && pkg != null) packages.add(pkg);
        }
        // Packages a.b and c.d are written as a.b:c.d.
        Files.writeString(res.resolve("packages.txt"), String.join(":", packages));
        StringBuilder dirs = new StringBuilder();
        for (File aar : files) {
            Path dir = res.resolve(aar.getName().replaceAll("\\.aar$", "")).resolve("res");
            // AARs with no kept res entry have no res folder and are left out.
            if (Files.isDirectory(dir)) dirs.append(" -S ").append(dir.toAbsolutePath());
        }
        // trim drops the leading space, giving -S /abs/a/res -S /abs/b/res.
        Files.writeString(res.resolve("res-dirs.txt"), dirs.toString().trim());
    }

    /**
     * Scans every res/values* XML entry, including folders such as values-v31 that writeRes skips,
     * so their macros are still known.
     */
    static void collectMacros(File aar, Map<String, String> macros) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                String text = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = MACRO_DEF.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * An entry already written by an earlier jar is kept and the later one skipped.
     */
    static void unpackJar(InputStream in, Path out, String aarName) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // The jar manifest and signature files are left out of the merged classes.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")) continue;
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                // Module files of different jars may share a name, so the AAR name is prefixed:
                // META-INF/main.kotlin_module from foo.aar becomes
                // META-INF/foo-main.kotlin_module.
                n = "META-INF/" + aarName + "-" + n.substring("META-INF/".length()).replace('/', '-');
            }
            Path target = out.resolve(n);
            if (Files.exists(target)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target);
        }
    }

    static void writeRes(InputStream in, Path aarRes, String entry, Map<String, String> macros) throws IOException {
        String[] parts = entry.split("/");
        // Only entries of the form res/FOLDER/FILE are written; deeper paths are dropped.
        if (parts.length != 3) return;
        String folder = parts[1];
        if (folder.startsWith("navigation")) { // aapt v1 knows no res/navigation: the graph goes to xml/, an alias keeps its name
            String graph = parts[2].replaceAll("\\.xml$", "");
            Path alias = aarRes.resolve("res/values/navigation_" + graph + ".xml");
            Files.createDirectories(alias.getParent());
            Files.writeString(alias, "<resources><item type=\"navigation\" name=\"" + graph + "\">@xml/" + graph + "</item></resources>\n");
            folder = "xml";
        }
        Matcher v = VERSION_QUALIFIER.matcher(folder);
        // attributes newer than framework-res; glance-appwidget's layout-v31/v33 use only older ones and hold layouts of their own
        if (v.find() && Integer.parseInt(v.group(1)) > 29 && !folder.startsWith("layout")) return;
        // A version qualifier followed by more qualifiers, such as drawable-v21-land, is skipped
        // too.
        if (folder.matches(".*-v\\d+-.*")) return;
        // Non-XML files such as images are copied byte for byte.
        byte[] data = in.readAllBytes();
        if (parts[2].endsWith(".xml")) {
            String text = new String(data, StandardCharsets.UTF_8);
            // Definitions are removed because collectMacros already gathered them.
            text = MACRO_DEF.matcher(text).replaceAll("");
            Matcher m = MACRO_REF.matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            text = sb.toString();
            if (folder.startsWith("values")) {
                text = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                text = ID_TAG_BODY.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // <dimen name="gap">50%</dimen> becomes <item name="gap" type="dimen"
                // format="fraction">50%</item>.
                text = PERCENT_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2%</item>");
                text = FRAMEWORK_ATTR_FORMAT.matcher(text).replaceAll("<attr name=\"android:");
                // Renaming runs first, so a renamed android_X entry no longer matches
                // STYLEABLE_ATTR and is never dropped as a duplicate.
                text = dedupeStyleables(dropNewFrameworkAttrs(text));
            } else {
                // In non-values XML, @id references become @+id, so the id is created where no
                // values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            data = text.getBytes(StandardCharsets.UTF_8);
        }
        Path target = aarRes.resolve("res").resolve(folder).resolve(parts[2]);
        Files.createDirectories(target.getParent());
        Files.write(target, data);
    }

    /**
     * Within each declare-styleable block, a repeated self-closing android: reference is removed
     * and the first kept; seen is per block, so repeats in different blocks stay.
     */
    static String dedupeStyleables(String text) {
        Matcher s = STYLEABLE.matcher(text);
        StringBuilder out = new StringBuilder();
        while (s.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = STYLEABLE_ATTR.matcher(s.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) a.appendReplacement(block, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(block);
            s.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        s.appendTail(out);
        return out.toString();
    }
}
