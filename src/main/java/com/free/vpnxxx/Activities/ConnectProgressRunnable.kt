/*
 * A Runnable singleton whose run does nothing when posted.
 */
package com.free.vpnxxx.Activities

    object ConnectProgressRunnable :Runnable{
        override fun run() {
            // Intentionally does nothing.
        }
    }
