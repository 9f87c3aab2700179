package com.veltavo.olof;

/**
 * Log priorities in which a smaller number means a higher priority, so HIGH is 1 and LOW is 3.
 */
public enum Priority {
    LOW(3),
    NORMAL(2),
    HIGH(1);

    public final int priority;

    Priority(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return priority;
    }

    public static final Priority[] getAllPriorities() {
        return new Priority[] { LOW, NORMAL, HIGH };
    }
}
