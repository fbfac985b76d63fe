package app.session2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Helper singleton class for handling process information methods.
 */
object ProcessInfoHelper {

    /**
     * Creates a process information object.
     *
     * @param processName The name of the process.
     * @param pid The PID of the process.
     * @param importance The importance level of the process. One of the [ActivityManager.RunningAppProcessInfo]'s Importance enum values.
     * @return A [ProcessDetails] object containing the process information.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessDetails =
        buildProcessInfo(
            processName = processName,
            pid = pid,
            importance = importance,
        )

    /**
     * Defaults are used when only the name is known: pid 0, importance 0, and not the default
     * process.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(isDefaultProcess)
        .build()

    /**
     * Gets a list of processes with the same UID.
     *
     * @param context The application context.
     * @return A list of [ProcessDetails] objects representing the processes.
     */
    fun getSameUidProcesses(context: Context): List<ProcessDetails> {
        // Processes with the same UID are treated as part of the application.
        val uid = context.applicationInfo.uid
        // The application's main process name; only a process with exactly this name is marked as
        // the default process.
        val defaultProcessName = context.applicationInfo.processName
        // The safe cast gives null if the service is unavailable, which ends in an empty list
        // rather than an exception.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
        // Null entries from the platform list are dropped before the UID filter.
        return runningAppProcesses.filterNotNull().filter { it.uid == uid }.map { processInfo ->
            buildProcessInfo(
                processName = processInfo.processName,
                pid = processInfo.pid,
                importance = processInfo.importance,
                isDefaultProcess = processInfo.processName == defaultProcessName
            )
        }
    }

    /**
     * Get Current Process Info.
     * @param context The application context.
     * @return A [ProcessDetails] object representing the current process.
     */
    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val myPid = Process.myPid()
        // If the current pid is not among the listed processes, a minimal record is built from the
        // own pid and name, with importance 0 and not marked default.
        return getSameUidProcesses(context).firstOrNull { it.pid == myPid } ?: buildProcessInfo(
            processName = getProcessName(),
            pid = myPid
        )
    }

    /**
     * The API-level checks below happen at runtime, so the lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    private fun getProcessName(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Process.myProcessName() // For everything Tiramisu or newer
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // This can return null, so the name falls back to an empty string; below Pie the name is
        // always empty.
        Application.getProcessName() ?: "" // For Pie (Android 9) up to Android 12
    } else {
        "" // Not supported
    }
}
