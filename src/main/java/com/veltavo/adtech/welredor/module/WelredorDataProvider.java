package com.veltavo.adtech.welredor.module;

import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * Supplies the segment event stream, the user id and the cohort ids for the Welredor module.
 */
public interface WelredorDataProvider {

    /**
     * Subject that emits the segment updates as module output events.
     */
    Subject<WelredorModuleOutputEvent> getModuleOutputEvents();

    void setUserId(String userId);

    List<Integer> getCohortIds();

    void release();
}
