/*
 * AarTool: the Android part of the Maven build, run by exec-maven-plugin as a single-file Java program
 * (java tools/AarTool.java --key=value ...; JDK 11+, no dependencies). It
 *
 *  1. reads the AAR list written by `dependency:list` (file order = Maven's resolution order, nearest first);
 *  2. unpacks each AAR into <work>/lib/<groupId>/<artifactId>/, leaving out res/ folders for API levels above
 *     the framework-res.apk given to aapt (--max-res-api, 29) and rewriting what aapt v1 cannot read
 *     (see aapt1Compatible, forwardIds, inlineMacros);
 *  3. extracts classes.jar and libs/*.jar of every AAR into target/classes (scope compile/runtime/provided)
 *     or target/test-classes (scope test), so that kotlinc, javac and surefire see them (Maven itself never
 *     puts an AAR on a class path). Files extracted earlier are removed first when the AAR set changes;
 *  4. merges the app manifest with the libraries' manifests (<permission>, <uses-permission>, <uses-feature> and
 *     <application> children; ${applicationId} replaced; tools:* attributes and tools:node="remove" elements dropped);
 *  5. runs aapt (v1) once over the app's res/ (staged: navigation -> xml) and every library's res/: R.java for the
 *     app package, a compiled resource package (resources.ap_, with the merged assets); then writes a small R.java
 *     for every library package that has resources, whose nested classes extend the app's (writeLibraryRs);
 *  6. writes com/android/tools/test_config.properties into target/test-classes for Robolectric's
 *     binary-resources mode.
 * Steps 4-6 are skipped when none of their inputs changed (inputs.fingerprint).
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AarTool {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";
  static final Set<String> SCOPES = Set.of("compile", "runtime", "provided", "system", "test");

  record Aar(String group, String artifact, String version, String scope, Path file, Path dir) {
    boolean test() { return scope.equals("test"); }
    String id() { return group + ":" + artifact + ":" + version; }
  }

  static Map<String, String> opts = new HashMap<>();
  static int maxApi = 29;

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int eq = a.indexOf('=');
      if (!a.startsWith("--") || eq < 0) throw new IllegalArgumentException("bad argument " + a);
      opts.put(a.substring(2, eq), a.substring(eq + 1));
    }
    maxApi = Integer.parseInt(opts.getOrDefault("max-res-api", "29"));
    long t0 = System.currentTimeMillis();
    Path work = path("work");
    Files.createDirectories(work);

    List<Aar> aars = readAarList(path("aars"), work.resolve("lib"));
    loadFrameworkAttrs();
    for (Aar aar : aars) unpack(aar);
    if (!newerAttrs.isEmpty())
      System.out.println("[AarTool] platform attributes unknown to " + opts.get("framework-res") + " (styleable entries kept as app attrs android_*, style items dropped): " + newerAttrs);
    extractClasses(aars.stream().filter(a -> !a.test()).collect(Collectors.toList()), path("classes"), work.resolve("classes-main.lst"));
    extractClasses(aars.stream().filter(Aar::test).collect(Collectors.toList()), path("test-classes"), work.resolve("classes-test.lst"));

    List<Aar> main = aars.stream().filter(a -> !a.test()).collect(Collectors.toList());
    Path out = path("out");
    Files.createDirectories(out);
    Path manifest = out.resolve("AndroidManifest.xml");
    Path apk = out.resolve("resources.ap_");
    // skip aapt (and so leave R.java untouched, which spares javac a recompile) when no input changed
    String fingerprint = fingerprint(aars);
    Path fpFile = out.resolve("inputs.fingerprint");
    Path appR = path("gen").resolve(opts.get("package").replace('.', '/')).resolve("R.java");
    Path config = path("test-classes").resolve("com/android/tools/test_config.properties");
    if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint)
        && Files.exists(apk) && Files.exists(appR) && Files.exists(config)) {
      System.out.println("[AarTool] resources up to date");
      return;
    }
    Files.deleteIfExists(fpFile);
    mergeManifest(path("manifest"), main, manifest);
    Path assets = mergeAssets(main, out.resolve("assets"));
    runAapt(main, manifest, assets, apk);
    writeRobolectricConfig(manifest, apk);
    Files.writeString(fpFile, fingerprint);
    System.out.printf("[AarTool] %d AARs (%d test), resources and R.java in %d ms%n",
        aars.size(), aars.size() - main.size(), System.currentTimeMillis() - t0);
  }

  /* what aapt's output depends on: this tool, its options, the AAR set, the app's res/, assets/ and manifest */
  static String fingerprint(List<Aar> aars) throws IOException {
    StringBuilder sb = new StringBuilder(new TreeMap<>(opts).toString()).append('\n');
    sb.append(toolStamp()).append('\n');
    for (Aar a : aars) sb.append(a.id()).append(' ').append(a.scope()).append('\n');
    for (String key : List.of("manifest", "res", "assets")) {
      if (!opts.containsKey(key) || !Files.exists(path(key))) continue;
      try (Stream<Path> s = Files.walk(path(key))) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator)
          sb.append(f).append(' ').append(Files.size(f)).append(' ').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
      }
    }
    return sb.toString();
  }

  /* this file's size and time: a changed tool redoes the unpacking and aapt (exec-maven-plugin runs in ${basedir}) */
  static String toolStamp() throws IOException {
    Path self = Paths.get(opts.getOrDefault("self", "tools/AarTool.java"));
    return Files.exists(self) ? "tool " + Files.size(self) + " " + Files.getLastModifiedTime(self).toMillis() : "tool ?";
  }

  static Path path(String key) {
    String v = opts.get(key);
    if (v == null) throw new IllegalArgumentException("missing --" + key + "=...");
    return Paths.get(v).toAbsolutePath();
  }

  // ---- 1. the list written by maven-dependency-plugin:list (outputAbsoluteArtifactFilename, outputScope)
  static List<Aar> readAarList(Path list, Path libRoot) throws IOException {
    List<Aar> result = new ArrayList<>();
    for (String raw : Files.readAllLines(list)) {
      String line = raw.trim();
      int mod = line.indexOf(" -- ");
      if (mod >= 0) line = line.substring(0, mod);
      String[] p = line.split(":");
      if (p.length < 6 || !p[2].equals("aar")) continue;
      int s = -1;
      for (int i = 4; i < p.length; i++) if (SCOPES.contains(p[i])) { s = i; break; }
      if (s < 0) continue;
      String file = String.join(":", Arrays.copyOfRange(p, s + 1, p.length));
      result.add(new Aar(p[0], p[1], p[s - 1], p[s], Paths.get(file), libRoot.resolve(p[0]).resolve(p[1])));
    }
    return result;
  }

  // ---- 2. unpack an AAR (once per file version)
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

  static void unpack(Aar aar) throws IOException {
    Path stamp = aar.dir().resolve(".stamp");
    String want = aar.file() + " " + Files.size(aar.file()) + " " + Files.getLastModifiedTime(aar.file()).toMillis() + " api" + maxApi + " " + toolStamp();
    if (Files.exists(stamp) && Files.readString(stamp).equals(want)) return;
    deleteTree(aar.dir());
    Files.createDirectories(aar.dir());
    Set<String> skipped = new TreeSet<>();
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar.file())))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        String name = e.getName();
        if (e.isDirectory() || name.contains("..")) continue;
        if (name.startsWith("res/")) {
          String folder = name.substring(4, Math.max(4, name.indexOf('/', 4)));
          Matcher m = API_QUALIFIER.matcher(folder);
          if (m.find() && Integer.parseInt(m.group(1)) > maxApi) { skipped.add(folder); continue; }
        }
        Path target = aar.dir().resolve(name);
        Files.createDirectories(target.getParent());
        if (name.matches("res/values[^/]*/[^/]+\\.xml")) {
          Files.writeString(target, aapt1Compatible(new String(zin.readAllBytes(), StandardCharsets.UTF_8)));
        } else if (name.matches("res/[^/]+/[^/]+\\.xml")) {
          Files.writeString(target, forwardIds(new String(zin.readAllBytes(), StandardCharsets.UTF_8)));
        } else {
          Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    inlineMacros(aar);
    if (!skipped.isEmpty())
      System.out.println("[AarTool] " + aar.id() + ": left out res/" + String.join(", res/", skipped) + " (API > " + maxApi + ")");
    Files.writeString(stamp, want);
  }

  /*
   * Values XML written for aapt2 that aapt v1 (with API 29 framework-res) rejects, and the rewrite:
   *  - <id name="x"/>  "Found tag id where item is expected" (lifecycle, savedstate)   -> <item type="id" name="x"/>
   *  - <attr name="android:foo" format="..."/> in a declare-styleable
   *    "Attribute "android:foo" has already been defined" (constraintlayout 2.1)     -> format dropped
   *  - <dimen name="x">30%</dimen> "Fraction types not allowed" (material 1.9)        -> <item type="dimen" format="fraction">
   *  - <attr name="android:lStar"/> in a declare-styleable "unable to find attribute android:lStar"
   *    (androidx.core >= 1.7; any platform attr missing from framework-res)          -> app attr "android_lStar", so
   *    the field R.styleable.ColorStateListItem_android_lStar that core's code reads still exists
   *  - <item name="android:foo"> in a style, foo missing from framework-res           -> item dropped
   */
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*/>|<id(\\s[^>]*?)>\\s*</id>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  /* <dimen name="x">30%</dimen> ("Fraction types not allowed", Material >= 1.7) */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");

  /*
   * <macro name="m">value</macro> (aapt2 only, Material >= 1.8): aapt v1 stops with "Found tag macro where item
   * is expected". Inline every @macro/m reference of the library with its value and drop the macros.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void inlineMacros(Aar aar) throws IOException {
    Path res = aar.dir().resolve("res");
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    if (macros.isEmpty()) return;
    for (Path f : xmls) {
      String text = Files.readString(f);
      String out = MACRO.matcher(text).replaceAll("");
      for (int depth = 0; depth < 10 && MACRO_REF.matcher(out).find(); depth++) {
        out = MACRO_REF.matcher(out).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      if (!out.equals(text)) Files.writeString(f, out);
    }
    System.out.println("[AarTool] " + aar.id() + ": inlined " + macros.size() + " <macro>s");
  }

  /* aapt v1 resolves "@id/x" only if x was created (by "@+id/x") earlier; aapt2 does not care. */
  static String forwardIds(String xml) {
    return xml.replace("\"@id/", "\"@+id/");
  }

  static String aapt1Compatible(String xml) {
    Matcher m = ID_TAG.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String attrs = m.group(1) != null ? m.group(1) : m.group(2);
      m.appendReplacement(sb, Matcher.quoteReplacement("<item type=\"id\"" + attrs + "/>"));
    }
    m.appendTail(sb);
    String s = FRACTION_DIMEN.matcher(sb.toString()).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    m = ATTR_TAG.matcher(s);
    StringBuilder sb2 = new StringBuilder();
    while (m.find()) {
      String tag = m.group();
      Matcher an = ANDROID_NAME.matcher(tag);
      if (an.find()) {
        if (frameworkAttrs.isEmpty() || frameworkAttrs.contains(an.group(1))) {
          tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
        } else { // android:lStar etc. (API > framework-res): a same-named app attr keeps R.styleable.X_android_lStar
          tag = "<attr name=\"android_" + an.group(1) + "\" format=\"" + ANY_FORMAT + "\"/>";
          newerAttrs.add(an.group(1));
        }
      }
      m.appendReplacement(sb2, Matcher.quoteReplacement(tag));
    }
    m.appendTail(sb2);
    // style items for platform attributes that framework-res does not know: dropped (newer platforms only)
    m = ANDROID_ITEM.matcher(sb2.toString());
    StringBuilder sb3 = new StringBuilder();
    while (m.find()) {
      boolean known = frameworkAttrs.isEmpty() || frameworkAttrs.contains(m.group(1));
      if (!known) newerAttrs.add(m.group(1));
      m.appendReplacement(sb3, known ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb3);
    return sb3.toString();
  }

  static final Pattern ANDROID_NAME = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"");
  static final Pattern ANDROID_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>[^<]*</item>)");
  static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";
  static final Set<String> frameworkAttrs = new HashSet<>();
  static final Set<String> newerAttrs = new TreeSet<>();

  /* names of the android:attr/ resources in the framework-res.apk that aapt links against */
  static void loadFrameworkAttrs() throws Exception {
    Process p = new ProcessBuilder(opts.getOrDefault("aapt", "aapt"), "dump", "resources", opts.get("framework-res"))
        .redirectErrorStream(true).start();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) frameworkAttrs.add(m.group(1));
    p.waitFor();
  }

  // ---- 3. classes.jar (+ libs/*.jar) into a class output directory
  static void extractClasses(List<Aar> aars, Path dest, Path listFile) throws IOException {
    String key = aars.stream().map(a -> a.id() + "@" + a.file()).collect(Collectors.joining("\n"));
    Path keyFile = Paths.get(listFile + ".key");
    if (Files.exists(keyFile) && Files.readString(keyFile).equals(key) && Files.exists(listFile)) {
      List<String> old = Files.readAllLines(listFile);
      if (old.isEmpty() || Files.exists(dest.resolve(old.get(0)))) return; // up to date
    }
    if (Files.exists(listFile)) { // remove what an earlier AAR set left behind
      for (String rel : Files.readAllLines(listFile)) Files.deleteIfExists(dest.resolve(rel));
    }
    Files.createDirectories(dest);
    Set<String> written = new LinkedHashSet<>();
    Map<String, Set<String>> services = new TreeMap<>();
    for (Aar aar : aars) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(aar.dir().resolve("classes.jar"))) jars.add(aar.dir().resolve("classes.jar"));
      Path libs = aar.dir().resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
      for (Path jar : jars) {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
          for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            if (n.startsWith("META-INF/services/")) {
              String text = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
              services.computeIfAbsent(n, k -> new LinkedHashSet<>()).addAll(
                  text.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList()));
              continue;
            }
            if (n.endsWith(".kotlin_module") && written.contains(n))
              System.out.println("[AarTool] WARNING: " + n + " comes from two AARs (" + aar.id() + "); Kotlin top-level functions of one may be invisible");
            Path target = dest.resolve(n);
            Files.createDirectories(target.getParent());
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
            written.add(n);
          }
        }
      }
    }
    for (Map.Entry<String, Set<String>> s : services.entrySet()) {
      Path target = dest.resolve(s.getKey());
      Files.createDirectories(target.getParent());
      Files.writeString(target, String.join("\n", s.getValue()) + "\n");
      written.add(s.getKey());
    }
    Files.write(listFile, written);
    Files.writeString(keyFile, key);
    System.out.println("[AarTool] extracted " + written.size() + " class files from " + aars.size() + " AARs into " + dest);
  }

  // ---- 4. manifest merge (a small subset of what AGP's merger does)
  static void mergeManifest(Path appManifest, List<Aar> libs, Path out) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    String pkg = opts.getOrDefault("package", root.getAttribute("package"));
    if (root.getAttribute("package").isEmpty()) root.setAttribute("package", pkg);
    Element app = firstChild(root, "application");
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    for (Aar lib : libs) {
      Path m = lib.dir().resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lroot = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (String tag : List.of("permission", "uses-permission", "uses-feature")) {
        for (Element e : children(lroot, tag)) {
          if (findByName(root, tag, e.getAttributeNS(ANDROID_NS, "name")) == null)
            root.insertBefore(doc.importNode(e, true), app);
        }
      }
      Element lapp = firstChild(lroot, "application");
      if (lapp == null) continue;
      for (Element c : children(lapp, null)) mergeInto(doc, app, c);
    }
    stripTools(root);
    stripWhitespace(root);
    replacePlaceholders(root, "${applicationId}", pkg);
    root.removeAttribute("xmlns:tools");
    var t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(doc), new StreamResult(out.toFile()));
  }

  static void mergeInto(Document doc, Element parent, Element child) {
    String name = child.getAttributeNS(ANDROID_NS, "name");
    Element existing = name.isEmpty() ? null : findByName(parent, child.getTagName(), name);
    if (existing == null) { parent.appendChild(doc.importNode(child, true)); return; }
    for (Element grand : children(child, null)) mergeInto(doc, existing, grand); // e.g. startup meta-data
  }

  static void stripTools(Element e) {
    if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) { e.getParentNode().removeChild(e); return; }
    List<Attr> drop = new ArrayList<>();
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) drop.add(a);
    }
    for (Attr a : drop) e.removeAttributeNode(a);
    for (Element c : children(e, null)) stripTools(c);
  }

  static void stripWhitespace(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) n.removeChild(c);
      else stripWhitespace(c);
      c = next;
    }
  }

  static void replacePlaceholders(Element e, String placeholder, String value) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains(placeholder)) a.setValue(a.getValue().replace(placeholder, value));
    }
    for (Element c : children(e, null)) replacePlaceholders(c, placeholder, value);
  }

  static Element findByName(Element parent, String tag, String name) {
    for (Element c : children(parent, tag)) if (name.equals(c.getAttributeNS(ANDROID_NS, "name"))) return c;
    return null;
  }

  static Element firstChild(Element parent, String tag) {
    List<Element> l = children(parent, tag);
    return l.isEmpty() ? null : l.get(0);
  }

  static List<Element> children(Element parent, String tag) {
    List<Element> l = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) l.add((Element) n);
    return l;
  }

  // ---- assets: the app's own win over the libraries'
  static Path mergeAssets(List<Aar> libs, Path out) throws IOException {
    deleteTree(out);
    List<Path> sources = new ArrayList<>();
    if (opts.containsKey("assets")) sources.add(path("assets"));
    for (Aar l : libs) sources.add(l.dir().resolve("assets"));
    boolean any = false;
    for (Path src : sources) {
      if (!Files.isDirectory(src)) continue;
      try (Stream<Path> s = Files.walk(src)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          Path target = out.resolve(src.relativize(p).toString());
          if (Files.exists(target)) continue;
          Files.createDirectories(target.getParent());
          Files.copy(p, target);
          any = true;
        }
      }
    }
    return any ? out : null;
  }

  // ---- 5. aapt v1
  static void runAapt(List<Aar> libs, Path manifest, Path assets, Path apk) throws Exception {
    Path gen = path("gen");
    deleteTree(gen);
    Files.createDirectories(gen);
    String pkg = opts.get("package");
    List<String> cmd = new ArrayList<>(List.of(opts.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", opts.get("framework-res"), "-J", gen.toString(), "-F", apk.toString(),
        "--min-sdk-version", opts.getOrDefault("min-sdk", "21"), "--target-sdk-version", opts.getOrDefault("target-sdk", "29")));
    Path appRes = opts.containsKey("res") ? path("res") : null;
    Set<String> navNames = new TreeSet<>();
    if (appRes != null && Files.isDirectory(appRes)) {
      Path staged = path("out").resolve("res");
      navNames = stageAppRes(appRes, staged);
      cmd.add("-S"); cmd.add(staged.toString());
    }
    Set<String> extra = new LinkedHashSet<>();
    for (Aar l : libs) {
      Path res = l.dir().resolve("res");
      boolean hasRes = Files.isDirectory(res) && hasFiles(res);
      if (hasRes) { cmd.add("-S"); cmd.add(res.toString()); }
      Path rtxt = l.dir().resolve("R.txt");
      boolean needsR = Files.exists(rtxt) ? Files.size(rtxt) > 0 : hasRes;
      String lpkg = libPackage(l);
      if (needsR && lpkg != null && !lpkg.equals(pkg)) extra.add(lpkg);
    }
    if (assets != null) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.writeString(path("out").resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(output);
      System.err.println("[AarTool] aapt failed (exit " + rc + "); command in " + path("out").resolve("aapt-command.txt"));
      System.exit(rc);
    }
    if (!output.isBlank()) System.out.print(output.lines().filter(l -> !l.isBlank()).limit(40).map(l -> "[aapt] " + l + "\n").collect(Collectors.joining()));
    Path appR = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    if (!navNames.isEmpty()) addNavigationClass(appR, navNames);
    writeLibraryRs(appR, pkg, extra, gen);
    System.out.println("[AarTool] R.java for " + pkg + " and " + extra.size() + " library packages");
  }

  /*
   * Library code (compiled against its own non-final R) reads e.g. androidx.appcompat.R$attr.colorPrimary
   * with getstatic. Instead of aapt's --extra-packages (a full copy of the 2+ MB R.java per library package:
   * 36 packages gave 82 MB of source), each library R$type extends the app's R$type: the JVM resolves a static
   * field through the superclass, so the ids are the app's. The app's R$type classes are made non-final for that.
   */
  static void writeLibraryRs(Path appR, String pkg, Set<String> packages, Path gen) throws IOException {
    String text = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, text);
    List<String> types = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(text);
    while (m.find()) types.add(m.group(1));
    for (String lib : packages) {
      StringBuilder sb = new StringBuilder("/* Generated by tools/AarTool.java: ids are those of " + pkg + ".R */\n");
      sb.append("package ").append(lib).append(";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types)
        sb.append("  public static final class ").append(t).append(" extends ").append(pkg).append(".R.").append(t).append(" {}\n");
      sb.append("}\n");
      Path f = gen.resolve(lib.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString());
    }
  }

  /*
   * aapt v1 predates the resource type "navigation" (aapt2 only): copy the app's res/ with navigation*
   * folders renamed to xml*, and @navigation/ references turned into @xml/; R.navigation is added back
   * to the app's R.java afterwards (same ids as R.xml), so sources written for AGP compile unchanged.
   */
  static Set<String> stageAppRes(Path src, Path dst) throws IOException {
    deleteTree(dst);
    Set<String> navNames = new TreeSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path rel = src.relativize(p);
        String folder = rel.getName(0).toString();
        boolean nav = folder.equals("navigation") || folder.startsWith("navigation-");
        if (nav) {
          folder = "xml" + folder.substring("navigation".length());
          String file = rel.getFileName().toString();
          navNames.add(file.substring(0, file.lastIndexOf('.')));
        }
        Path target = dst.resolve(folder).resolve(rel.subpath(1, rel.getNameCount()).toString());
        Files.createDirectories(target.getParent());
        if (p.toString().endsWith(".xml")) {
          String text = Files.readString(p);
          text = text.replace("@navigation/", "@xml/");
          Files.writeString(target, folder.startsWith("values") ? aapt1Compatible(text) : forwardIds(text));
        } else {
          Files.copy(p, target);
        }
      }
    }
    for (String n : navNames)
      if (Files.exists(src.resolve("xml").resolve(n + ".xml")))
        throw new IllegalStateException("res/navigation/" + n + ".xml and res/xml/" + n + ".xml clash once navigation is mapped to xml");
    return navNames;
  }

  static void addNavigationClass(Path rJava, Set<String> names) throws IOException {
    String text = Files.readString(rJava);
    int xml = text.indexOf("public static final class xml {");
    if (xml < 0) throw new IllegalStateException("no R.xml in " + rJava);
    String block = text.substring(xml, text.indexOf("}", xml));
    StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
    for (String n : names) {
      Matcher m = Pattern.compile("public static final int " + Pattern.quote(n) + "=(0x[0-9a-fA-F]+);").matcher(block);
      if (!m.find()) throw new IllegalStateException("R.xml." + n + " not found in " + rJava);
      nav.append("        public static final int ").append(n).append("=").append(m.group(1)).append(";\n");
    }
    nav.append("    }\n");
    int end = text.lastIndexOf('}');
    Files.writeString(rJava, text.substring(0, end) + nav + text.substring(end));
  }

  static String libPackage(Aar l) throws Exception {
    Path m = l.dir().resolve("AndroidManifest.xml");
    if (!Files.exists(m)) return null;
    Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
    return mm.find() ? mm.group(1) : null;
  }

  // ---- 6. Robolectric (binary resources mode) reads this from the test class path
  static void writeRobolectricConfig(Path manifest, Path apk) throws IOException {
    Path f = path("test-classes").resolve("com/android/tools/test_config.properties");
    Files.createDirectories(f.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", opts.get("package"));
    try (Writer w = Files.newBufferedWriter(f)) { p.store(w, "written by tools/AarTool.java"); }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    Files.walkFileTree(dir, new SimpleFileVisitor<>() {
      @Override public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException { Files.delete(file); return FileVisitResult.CONTINUE; }
      @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
    });
  }
}
