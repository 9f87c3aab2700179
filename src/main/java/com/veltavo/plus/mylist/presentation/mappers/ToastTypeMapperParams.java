/*
 * Immutable triple of flags, saved, confirmation and error, matching the booleans that
 * MyListActionController.updateMyListState takes. It is compared by value, so equal flag sets make
 * equal objects with equal hashes.
 */
package com.veltavo.plus.mylist.presentation.mappers;

public final class ToastTypeMapperParams {
    public final boolean isSaved;
    public final boolean isConfirmation;
    public final boolean isError;

    public ToastTypeMapperParams(boolean isSaved, boolean isConfirmation, boolean isError) {
        this.isSaved = isSaved;
        this.isConfirmation = isConfirmation;
        this.isError = isError;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToastTypeMapperParams)) {
            return false;
        }
        ToastTypeMapperParams toastTypeMapperParams = (ToastTypeMapperParams) obj;
        return this.isSaved == toastTypeMapperParams.isSaved && this.isConfirmation == toastTypeMapperParams.isConfirmation && this.isError == toastTypeMapperParams.isError;
    }

    public final boolean getIsConfirmation() {
        return this.isConfirmation;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    public final boolean getIsSaved() {
        return this.isSaved;
    }

    /**
     * Folds each flag to 1 or 0 as ((saved*31) + confirmation)*31 + error. errorHash starts at 1
     * and is set to 0 when error is false, so it ends up as the flag's value. Example: saved=true,
     * confirmation=false, error=true gives (31+0)*31 + 1 = 962, and all false gives 0.
     */
    public int hashCode() {
        boolean saved = this.isSaved;
        int errorHash = 1;
        int savedHash = saved ? 1 : 0;
        int savedPart = savedHash * 31;
        boolean confirmation = this.isConfirmation;
        int confirmationHash = confirmation ? 1 : 0;
        int combined = (savedPart + confirmationHash) * 31;
        boolean error = this.isError;
        if (!error) {
            errorHash = error ? 1 : 0;
        }
        return combined + errorHash;
    }

    public String toString() {
        return "ToastTypeMapperParams(isSaved=" + this.isSaved + ", isConfirmation=" + this.isConfirmation + ", isError=" + this.isError + ')';
    }
}
