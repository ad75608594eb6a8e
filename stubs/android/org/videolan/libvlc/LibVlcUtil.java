// Stand-in for org.videolan.libvlc.LibVlcUtil: the CPU check of LibVLC's native library,
// answered from the ABIs the device reports (LibVLC ships ARM and x86 builds).
package org.videolan.libvlc;

import android.content.Context;
import android.os.Build;

public class LibVlcUtil {
    private static String errorMsg = null;

    /**
     * Only ABI names count here; LibVLC's own check also reads the CPU's reported features.
     */
    public static boolean hasCompatibleCPU(Context context) {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm") || abi.startsWith("x86")) {
                errorMsg = null;
                return true;
            }
        }
        errorMsg = "CPU không được hỗ trợ: " + Build.SUPPORTED_ABIS[0];
        return false;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }
}
