package com.veltavo.luna.data.datasources;

import java.util.NoSuchElementException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps the price plan in memory only; none of the operations actually suspend.
 */
public final class PricePlanDataSource implements PricePlanStore {
    public String pricePlan;

    @Override
    public Object setPricePlan(String pricePlan, Continuation<? super Unit> continuation) {
        this.pricePlan = pricePlan;
        return Unit.INSTANCE;
    }

    @Override
    public Object clearPricePlan(Continuation<? super Unit> continuation) {
        this.pricePlan = null;
        return Unit.INSTANCE;
    }

    /**
     * Null plan gives a failed Result with NoSuchElementException; any set value, including an
     * empty string, succeeds.
     */
    @Override
    public Object getPricePlan(Continuation<? super Result<String>> continuation) {
        String current = this.pricePlan;
        Object result;
        if (current == null) {
            result = null;
        } else {
            Object success = current;
            result = success;
        }

        if (result == null) {
            Object failure = ResultKt.createFailure(new NoSuchElementException("no price plan selected"));
            result = failure;
        }

        // Returns the unboxed Result, as a suspend function result is expected to be.
        return result;
    }
}
