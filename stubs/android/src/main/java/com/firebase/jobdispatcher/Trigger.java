package com.firebase.jobdispatcher;

/** Stand-in for firebase-jobdispatcher (not served here): when a job may run, in seconds from its scheduling. */
public final class Trigger {

    static final ExecutionWindow NOW = new ExecutionWindow(0, 30);

    private Trigger() {
    }

    /**
     * No range check here; the library throws when the start is negative or after the end.
     */
    public static ExecutionWindow executionWindow(int windowStart, int windowEnd) {
        return new ExecutionWindow(windowStart, windowEnd);
    }

    public static final class ExecutionWindow {
        private final int windowStart;
        private final int windowEnd;

        ExecutionWindow(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }

        public int getWindowStart() {
            return windowStart;
        }

        public int getWindowEnd() {
            return windowEnd;
        }
    }
}
