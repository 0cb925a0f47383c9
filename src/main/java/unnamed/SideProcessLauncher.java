/*
 * Starts an external jar through a shell. It launches the shell, drains its output and error
 * streams on background threads, writes the commands to its input, then waits for it to exit.
 * isSideAvailable and failSideUnavailable check for the jar and report that it is missing without
 * starting anything.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SideProcessLauncher {

    private SideProcessLauncher() {}

    public static void startSideProcess(@NotNull String pJarFolder, @NotNull String pJarName, int pFlags) {
        ModServices.getLogger().warn("exists");
        // With folder C:\games, jar side.jar and flags 3, the shell gets cd "C:\games" and then
        // java -jar "side.jar" 3. The quotes keep paths with spaces as one argument.
        String cdCommand = "cd \"" + pJarFolder + '"';
        String javaCommand = "java -jar \"" + pJarName + "\" " + pFlags;
        try {
            runCommands(cdCommand, javaCommand);
        } catch (IOException | InterruptedException aE) {
            ModServices.getLifecycle().handleException(aE);
        }
    }

    public static boolean isSideAvailable(@NotNull String pRequiredFolder, @NotNull String pRequiredJar) {
        return new File(pRequiredFolder, pRequiredJar).exists();
    }

    public static void failSideUnavailable(@NotNull String pRequiredFolder, @NotNull String pRequiredJar)
            throws IllegalStateException {
        String logMsg = LangManager.format("log.ismSideUnavailable", pRequiredFolder, pRequiredJar);
        ModServices.getLogger().fatal("fatal: " + logMsg);
        File file = new File(pRequiredFolder, pRequiredJar);
        // Always throws. The cause carries the absolute path of the missing jar, and the message
        // is the localized text.
        throw new IllegalStateException(logMsg, new FileNotFoundException(file.getAbsolutePath()));
    }

    public static void runCommands(@NotNull String... pCommands) throws IOException, InterruptedException {
        Process process = createProcess();
        StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), System.out::println);
        StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), System.err::println);
        ExecutorService outputExecutor = Executors.newSingleThreadExecutor();
        ExecutorService errorExecutor = Executors.newSingleThreadExecutor();
        // Both streams are read at once on their own threads, because a child writing to a full,
        // unread pipe can block and never exit. shutdown lets each gobbler finish and its thread
        // end.
        outputExecutor.submit(outputGobbler);
        errorExecutor.submit(errorGobbler);
        outputExecutor.shutdown();
        errorExecutor.shutdown();

        PrintWriter pw = new PrintWriter(process.getOutputStream());
        for (String command : pCommands) {
            pw.println(command);
        }
        // Closing ends the shell's input, so it exits after the last command and waitFor can
        // return.
        pw.close();

        int exitCode = process.waitFor();
        ModServices.getLifecycle().log("exitCode: " + exitCode);
    }

    @NotNull
    private static Process createProcess() throws IOException {
        String commandWin = "cmd";
        String command;
        if (isWindows()) {
            command = commandWin;
        } else {
            command = "/bin/bash";
        }
        return Runtime.getRuntime().exec(command);
    }

    private static boolean isWindows() {
        return OperatingSystem.current() == OperatingSystem.OS_WINDOWS;
    }
}
