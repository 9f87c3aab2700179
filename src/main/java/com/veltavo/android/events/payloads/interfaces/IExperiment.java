/*
 * Describes one experiment assignment: experiment and treatment ids, a free-form context map and
 * an integer reward.
 */
package com.veltavo.android.events.payloads.interfaces;

import java.util.Map;

public interface IExperiment {
    String getExperimentId();

    String getTreatmentId();

    Map<String, Object> getContext();

    int getReward();
}
