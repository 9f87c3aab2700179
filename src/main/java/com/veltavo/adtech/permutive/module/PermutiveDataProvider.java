/*
 * The Permutive module works through this contract: it publishes into the returned subject and
 * sets the user ID once eligible.
 */
package com.veltavo.adtech.permutive.module;

import io.reactivex.subjects.Subject;

import java.util.List;

public interface PermutiveDataProvider {

    Subject<PermutiveModuleOutputEvent> getModuleOutputEvents();

    void setUserId(String userId);

    List<Integer> getCohortIds();

    void release();
}
