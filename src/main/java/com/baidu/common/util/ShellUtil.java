/*
 * Runs one command line through Runtime.exec, waits for it to exit, and returns its error output
 * followed by its standard output as one text.
 */
package com.baidu.common.util;

import com.baidu.common.file.IoUtils;
import com.baidu.common.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class ShellUtil {

    /**
     * Every line read is followed by "\n", so getenforce printing Enforcing yields "Enforcing\n".
     * A failure to start the command throws IOException to the caller. Interruption or other
     * errors after the start are logged and give "".
     */
    public static String exec(String command) throws IOException {
        Process process = null;
        process = Runtime.getRuntime().exec(command);
        BufferedReader in = null;
        try {
            // Both streams are read only after the process has exited. A nonzero exit code is
            // printed, but the output is still returned.
            int exitValue = process.waitFor();
            if (exitValue != 0) {
                System.err.println("exit value = " + process.exitValue());
            }

            InputStream stderr = process.getErrorStream();
            InputStreamReader osr = new InputStreamReader(stderr);
            BufferedReader sderr = new BufferedReader(osr);

            InputStream stdout = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(stdout);
            in = new BufferedReader(isr);

            StringBuilder result = new StringBuilder();
            String line;
            while ((line = sderr.readLine()) != null) {
                result.append(line).append("\n");
            }

            while ((line = in.readLine()) != null) {
                result.append(line).append("\n");
            }
            Logger2.info("ShellUtil", "command : " + command + "==========================================feedback : " + result.toString());
            return result.toString();
        } catch (InterruptedException e) {
            Logger2.error("ShellUtil", e.toString());
        } catch (Exception e) {
            Logger2.error("ShellUtil", e.toString());
        } finally {
            IoUtils.close(in);
            // Also closes the stderr stream.
            process.destroy();
        }
        return "";
    }
}
