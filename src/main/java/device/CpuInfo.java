package device;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The device's CPU as the playback report describes it: its core count and the first core's
 * highest clock (the kernel's cpufreq value, in kHz).
 */
public final class CpuInfo {

    private static final String MAX_FREQ = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    private CpuInfo() {
    }

    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** The highest clock of core 0, or 0 where the kernel does not expose it. */
    public static long getFrequency() {
        try (BufferedReader reader = new BufferedReader(new FileReader(MAX_FREQ))) {
            String line = reader.readLine();
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
