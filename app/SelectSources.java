import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step of the app module (`java SelectSources.java LIST SRC OUT`): copies into OUT the sources
 * of SRC that LIST names, one path (a file or a folder, relative to SRC) a line; a line that begins
 * with "-" takes that path out again; "#" starts a comment.
 */
public class SelectSources {
    public static void main(String[] args) throws IOException {
        Path src = Paths.get(args[1]), out = Paths.get(args[2]);
        Set<Path> chosen = new TreeSet<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            boolean remove = line.startsWith("-");
            Path p = src.resolve(remove ? line.substring(1).trim() : line);
            if (!Files.exists(p)) throw new IOException("build-sources.txt names a missing path: " + line);
            List<Path> files;
            try (Stream<Path> s = Files.walk(p)) {
                files = s.filter(f -> f.toString().endsWith(".kt") || f.toString().endsWith(".java")).collect(Collectors.toList());
            }
            if (remove) chosen.removeAll(files); else chosen.addAll(files);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        for (Path f : chosen) {
            Path target = out.resolve(src.relativize(f));
            Files.createDirectories(target.getParent());
            Files.copy(f, target);
        }
    }
}
