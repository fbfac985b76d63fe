package app.checkin

import com.pelnoren.store.R

/**
 * Labels of the scanner's start/stop control, while it runs and while it is paused.
 */
object CheckInTexts {
    val startButton: Int = R.string.check_in_start_button
    val stopButton: Int = R.string.check_in_stop_button
    val pauseScreenDialogCta: Int = R.string.check_in_pause_button
    val resumeScreenDialogCta: Int = R.string.check_in_resume_button
}
