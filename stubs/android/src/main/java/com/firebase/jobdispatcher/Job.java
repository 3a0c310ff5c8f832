package com.firebase.jobdispatcher;

/**
 * Stand-in for firebase-jobdispatcher (not served here): a job names its JobService, its tag, when it may run and
 * whether it needs a network.
 */
public class Job {

    private final Class<? extends JobService> service;
    private final String tag;
    private final int[] constraints;
    private final Trigger.ExecutionWindow trigger;
    private final boolean recurring;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        constraints = b.constraints;
        trigger = b.trigger;
        recurring = b.recurring;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public Trigger.ExecutionWindow getTrigger() {
        return trigger;
    }

    public boolean isRecurring() {
        return recurring;
    }

    boolean needsNetwork() {
        for (int c : constraints) {
            if (c == Constraint.ON_ANY_NETWORK) return true;
        }
        return false;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int[] constraints = new int[0];
        private Trigger.ExecutionWindow trigger = Trigger.NOW;
        private boolean recurring;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setTrigger(Trigger.ExecutionWindow trigger) {
            this.trigger = trigger;
            return this;
        }

        /** Jobs live as long as this process here; FOREVER is accepted as given. */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /**
         * Nothing is checked here, so a job with no service or tag is accepted; the library's
         * builder validates the job and throws when it is not valid.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
