/*
 * Static helpers for writing and reading text files, either plainly or through CompressedWriter
 * and CharReader, plus copying, recursive deletion and recursive file listing. A boolean flag
 * picks the plain or compressed variant, and the line writers join items with the platform
 * separator before delegating to writeText. Most I/O failures are logged through MLog and
 * swallowed, so readers return an empty Optional or an empty list and writers return silently.
 * delete instead throws.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class FileUtil {
	public static void writeLines(@NotNull File pFile, @NotNull List<?> pList) {
		// A fresh builder means the file holds exactly the items of pList, one per line.
		writeLinesBuffered(pFile, pList, new StringBuilder(), false);
	}

	public static void writeLines(@NotNull File pFile, @NotNull List<?> pList, boolean pCompressed) {
		writeLinesBuffered(pFile, pList, new StringBuilder(), pCompressed);
	}

	/**
	 * Appended after every item by writeLinesBuffered and after every line by readStr, so
	 * non-empty output always ends with a separator.
	 */
	public static final String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * Appends the lines to the passed {@code  StringBuilder}.
	 */
	public static void writeLinesBuffered(@NotNull File pFile, List<?> pList, @NotNull StringBuilder pSb, boolean pCompressed) {
		// Text already in pSb precedes the lines, and a null item is written as "null". On Unix,
		// items [a, b] become "a\nb\n", and an empty list writes only what pSb held.
		for (Object line : pList) {
			pSb.append(line).append(lineSeparator);
		}
		writeText(pFile, pSb.toString(), pCompressed);
	}

	public static void writeText(@NotNull File pFile, @NotNull String pText, boolean pCompressed) {
		if (pCompressed) {
			writeCompressed(pFile, pText);
		} else {
			writePlain(pFile, pText);
		}
	}

	public static void writeCompressed(@NotNull File pFile, @NotNull String pText) {
		try {
			CompressedWriter writer = new CompressedWriter(pFile);
			writer.writeString(pText);
			writer.flush();
			writer.close();
		} catch (IOException pE) {
			MLog.log(pE);
		}
	}

	public static void writePlain(@NotNull File pFile, @NotNull String pText) {
		// FileWriter replaces any existing content and uses the platform default charset.
		try (FileWriter writer = new FileWriter(pFile)) {
			writer.write(pText);
			writer.flush();
			writer.close();
		} catch (IOException pE) {
			MLog.log(pE);
		}
	}

	/**
	 * @return <pre>Optional.empty<pre> if failure occured
	 */
	@NotNull
	public static Optional<String> readStr(@NotNull File pFile, boolean pCompressed) {
		// The plain branch normalises line endings, while the compressed branch returns characters
		// exactly as CharReader yields them.
		return pCompressed ? readCompressedStr(pFile) : readStr(pFile);
	}

	/**
	 * @return <pre>Optional.empty<pre> if failure occured
	 */
	@NotNull
	public static Optional<String> readStr(@NotNull File pFile) {
		try (BufferedReader reader = new BufferedReader(new FileReader(pFile))) {
			StringBuilder builder = new StringBuilder();
			
			String line;
			// readLine strips \n, \r or \r\n and the separator is re-added, so "a\r\nb" reads as
			// "a" + sep + "b" + sep, with a trailing separator even if the file lacked one.
			while ((line = reader.readLine()) != null) {
				builder.append(line).append(lineSeparator);
			}
			reader.close();
			
			return Optional.of(builder.toString());
		} catch (IOException pE) {
			MLog.log(pE);
			return Optional.empty();
		}
	}
	
	@NotNull
	public static Optional<String> readCompressedStr(@NotNull File pFile) {
		try {
			// CharReader's EOFException is the only way out of the loop below; any other
			// IOException reaches the outer catch and yields empty.
			CharReader reader = new CharReader(pFile);
			
			StringBuilder builder = new StringBuilder();
			try {
				//noinspection InfiniteLoopStatement
				while (true) {
					builder.append(reader.readChar());
				}
			} catch (EOFException ignored) {
				reader.close();
				return Optional.of(builder.toString());
			}
		} catch (IOException pE) {
			MLog.log(pE);
			return Optional.empty();
		}
	}
	
	/**
	 * @return <pre>pFile</pre> in an list of lines. Empty list if failure occured.
	 */
	@Deprecated
	@NotNull
	public static List<String> readList(@NotNull File pFile, boolean pCompressed) {
		return pCompressed ? readCompressedList(pFile) : readList(pFile);
	}
	
	/**
	 * @return <pre>pFile</pre> in an list of lines. Empty list if failure occured.
	 */
	@Deprecated
	@NotNull
	public static List<String> readCompressedList(@NotNull File pFile) {
		try {
			CharReader reader = new CharReader(pFile);
			List<String> list = new ArrayList<>();
			StringBuilder builder = new StringBuilder();
			
			char cur;
			
			try {
				//noinspection InfiniteLoopStatement
				while (true) {
					cur = reader.readChar();
					
					// A "\r\n" pair counts as one break. After '\r' the next char is read, and if
					// it is not '\n' it starts the next line, so "a\rb\r\nc" gives [a, b, c] and
					// "a\n\nb" gives [a, "", b].
					if (cur == '\r' || cur == '\n') {
						list.add(builder.toString());
						builder = new StringBuilder();
						
						if (cur == '\r') {
							if ((cur = reader.readChar()) != '\n')
								builder.append(cur);
						}
					} else {
						builder.append(cur);
					}
				}
			} catch (EOFException ignored) {
				// A trailing partial line is kept. A file ending with a break adds no empty final
				// entry, and an empty file gives an empty list.
				if (builder.length() > 0) {
					list.add(builder.toString());
				}
				reader.close();
				return list;
			}
		} catch (IOException pE) {
			MLog.log(pE);
			return new LinkedList<>();
		}
	}
	
	/**
	 * @return <pre>pFile</pre> in an list of lines. Empty list if failure occured.
	 */
	@Deprecated
	@NotNull
	public static List<String> readList(@NotNull File pFile) {
		try {
			List<String> list = new ArrayList<>();
			//noinspection resource
			BufferedReader reader = new BufferedReader(new FileReader(pFile));
			
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are stored without their terminators.
				list.add(line);
			}
			reader.close();
			
			return list;
		} catch (IOException pE) {
			MLog.log(pE);
			return new LinkedList<>();
		}
	}
	
	public static void copyFile(@NotNull String pCopy, @NotNull String pPaste) {
		copyFile(new File(pCopy), new File(pPaste));
	}
	
	public static void copyFile(@NotNull File pCopy, @NotNull File pPaste) {
		//Make sure the Parent exists
		File parent = pPaste.getParentFile();
		// Missing parent directories are created first so the output stream can open. If that
		// fails, the open fails and the IOException is logged.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		
		//Copy the datastream 
		try (FileInputStream copy = new FileInputStream(pCopy);
				FileOutputStream paste = new FileOutputStream(pPaste)) {
			
			byte[] buffer = new byte[1024];
			int count;
			// Copies in 1024-byte chunks until read returns -1; an existing target is overwritten.
			while ((count = copy.read(buffer)) > 0) {
				paste.write(buffer, 0, count);
			}
			copy.close();
			paste.close();
		} catch (IOException pE) {
			MLog.log(pE);
		}
	}

	public static void delete(@NotNull File pFile) throws IOException {
		// Children are deleted depth-first so each directory is empty when Files.delete reaches
		// it. isDirectory follows symbolic links, so a link to a directory has its target's
		// contents removed. If listFiles returns null, Files.delete throws for a non-empty
		// directory.
		if (pFile.isDirectory()) {
			File[] files = pFile.listFiles();
			if (files != null) {
				for (File subFile : files) {
					delete(subFile);
				}
			}
		}
		Files.delete(pFile.toPath());
	}

	public static void collectFiles(List<File> pFiles, File pDir) {
		collectFiles(pFiles, pDir, null);
	}

	public static void collectFiles(List<File> pFiles, File pDir, FileFilter pFilter) {
		final File[] lFiles;
		// The filter also applies to subdirectories, so a filter rejecting directories stops
		// recursion into them.
		if (pFilter == null) {
			lFiles = pDir.listFiles();
		} else {
			lFiles = pDir.listFiles(pFilter);
		}
		// listFiles returns null when pDir is not a readable directory, and then nothing is added.
		if (lFiles == null) {
			return;
		}
		for (final File lFile : lFiles) {
			// Only files go into the caller's list, which must be mutable; directories are
			// descended into, not added.
			if (lFile.isDirectory()) {
				collectFiles(pFiles, lFile, pFilter);
			} else {
				pFiles.add(lFile);
			}
		}
	}
}
