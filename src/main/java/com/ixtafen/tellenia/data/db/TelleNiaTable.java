package com.ixtafen.tellenia.data.db;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The TelleNia table as Room creates it: one row a stamp card, the columns WeldeTorDao binds and reads (lists and
 * dates as text, booleans as 0 or 1). WeldeTorDao maps the rows to WeldeTorEntity itself.
 */
@Entity(tableName = "TelleNia")
public class TelleNiaTable {
    @PrimaryKey
    @NonNull
    public String id = "";
    @NonNull
    public String title = "";
    @NonNull
    public String details = "";
    @NonNull
    public String imageUrl = "";
    @Nullable
    public String backgroundImageUrl;
    @NonNull
    public String termsAndConditions = "";
    public float requiredProgress;
    @Nullable
    public Integer cardActivationLimit;
    @Nullable
    public String chainIds;
    @Nullable
    public String storeIds;
    @Nullable
    public String startDate;
    @Nullable
    public String endDate;
    public int cardActivatedCount;
    public boolean isActive;
    public float currentProgress;
    @NonNull
    public String progressCalculationType = "";
    public boolean isSinglePurchase;
}
