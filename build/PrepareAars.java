// Build step, not app code (run by the pom with java's source launcher, jetifier on its class path):
// unpacks the AARs Maven resolved (their classes to the class path, the test-only ones' to a folder that
// surefire adds; their res/ to aapt), jetifies the one still built against the old support library, and
// runs Debian's aapt over the app's and the AARs' resources to make the R classes and the resource apk
// that Robolectric loads.

import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PrepareAars {

	public static void main(String[] args) throws Exception {
		File target = new File(args[0]);
		File base = target.getAbsoluteFile().getParentFile();
		List<String> compileAars = read(new File(target, "aars.txt"));
		File aarDir = new File(target, "aar");
		List<String> aapt = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
				"--no-version-vectors", "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
				"-I", "/usr/share/android-framework-res/framework-res.apk",
				"-S", new File(base, "src/main/res").getPath(), "-A", new File(base, "src/main/assets").getPath(),
				"--custom-package", "com.solmerel.future.live"));
		StringBuilder packages = new StringBuilder("com.solmerel.future.lib");
		for (String path : read(new File(target, "test-aars.txt"))) {
			File aar = new File(path);
			String name = aar.getName().replaceAll("\\.aar$", "");
			if (name.startsWith("refresh-layout-kernel")) {
				aar = jetify(aar, new File(aarDir, aar.getName()));
			}
			File dir = new File(aarDir, name);
			// Unpacks each AAR in full into target/aar/<name>; false keeps every entry, not only
			// classes.
			unzip(aar, dir, false);
			// Counts as the app's only when aars.txt holds the very same path string.
			boolean forApp = compileAars.contains(path);
			File classes = new File(dir, "classes.jar");
			if (classes.exists()) {
				// All AARs share one classes folder, so a class found in two ends up as the later
				// one's copy.
				unzip(classes, new File(target, forApp ? "classes" : "test-aar-classes"), true);
			}
			// list() gives null when the AAR has no res folder; that case and an empty res add
			// nothing to aapt.
			String[] res = new File(dir, "res").list();
			if (forApp && res != null && res.length > 0) {
				// The first package="…" in the AAR's manifest becomes one more name for an R class
				// over its resources.
				Matcher m = Pattern.compile("package=\"([^\"]+)\"")
						.matcher(new String(Files.readAllBytes(new File(dir, "AndroidManifest.xml").toPath()), StandardCharsets.UTF_8));
				m.find();
				packages.append(':').append(m.group(1));
				aapt.add("-S");
				aapt.add(new File(dir, "res").getPath());
			}
		}
		File generated = new File(target, "aapt-r");
		generated.mkdirs();
		aapt.addAll(Arrays.asList("--extra-packages", packages.toString(), "-J", generated.getPath(),
				"-F", new File(target, "resources.ap_").getPath()));
		// inheritIO puts aapt's output in the build log; any non-zero exit stops the build.
		Process process = new ProcessBuilder(aapt).inheritIO().start();
		if (process.waitFor() != 0) {
			throw new IllegalStateException("aapt failed");
		}
		copyChanged(generated.toPath(), new File(target, "generated-sources/r").toPath());
	}

	/**
	 * Entries are joined with the platform path separator; a blank file gives an empty list,
	 * because splitting "" would give one empty entry.
	 */
	private static List<String> read(File file) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
		return text.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(text.split(File.pathSeparator));
	}

	/**
	 * Both processor calls below are deprecated; the jetified AAR is written to out, whose folder
	 * is made first, and out is returned for unpacking.
	 */
	@SuppressWarnings("deprecation")
	private static File jetify(File aar, File out) {
		out.getParentFile().mkdirs();
		Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
				false, false, true, false, false, null);
		processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
		return out;
	}

	private static void unzip(File zip, File dir, boolean classesOnly) throws Exception {
		try (ZipFile file = new ZipFile(zip)) {
			for (ZipEntry entry : Collections.list(file.entries())) {
				// Folder entries are skipped since each file's parents are made below; with
				// classesOnly anything but .class, such as META-INF files, is dropped.
				if (entry.isDirectory() || (classesOnly && !entry.getName().endsWith(".class"))) {
					continue;
				}
				File out = new File(dir, entry.getName());
				out.getParentFile().mkdirs();
				try (InputStream in = file.getInputStream(entry)) {
					Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	// R sources are copied only where they changed, so an unchanged build does not recompile everything
	private static void copyChanged(Path from, Path to) throws Exception {
		try (Stream<Path> files = Files.walk(from)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Path out = to.resolve(from.relativize(file));
				byte[] bytes = Files.readAllBytes(file);
				// Files are only added or overwritten, never removed from to.
				if (!Files.exists(out) || !Arrays.equals(bytes, Files.readAllBytes(out))) {
					Files.createDirectories(out.getParent());
					Files.write(out, bytes);
				}
			}
		}
	}
}
