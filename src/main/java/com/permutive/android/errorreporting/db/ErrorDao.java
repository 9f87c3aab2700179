/*
 * Stores error records. It inserts them, gives reactive reads of unpublished rows and of counts
 * since a date, marks one row published, and deletes rows before a cutoff or all rows.
 */
package com.permutive.android.errorreporting.db;

import com.permutive.android.errorreporting.db.model.ErrorEntity;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

public interface ErrorDao {

    Flowable<List<ErrorEntity>> getUnpublishedErrors();

    void deleteBefore(Date cutoff);

    void markAsPublished(long id);

    void deleteAll();

    Flowable<Integer> countSince(Date cutoff);

    long insertError(ErrorEntity events);

}
