package uk.obdadex.autograding

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Retrofit and OkHttp take the JVM for Android only when java.vm.name is Dalvik; only then do
 * enqueued calls answer on the main looper, as on a phone. The JVM sets the name itself at start,
 * so it is set here, before the first test.
 */
class AndroidVmListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        System.setProperty("java.vm.name", "Dalvik")
    }
}
