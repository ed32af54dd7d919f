/*
 * Caches API responses, plus app settings, manual input and news rows, in SQLite behind a
 * ContentProvider. A static UriMatcher turns each request URI into an integer code, and query,
 * insert, delete and update switch on that code to choose a table and a WHERE clause built with
 * SelectionBuilder. Most codes share the api_caches table, where each row is keyed by its full URI
 * string in the URL column. For the paged transaction lists, insert first compares the stored data
 * with the incoming data and, when they differ, drops cached pages at or after the same offset.
 * Updates and most inserts notify observers of the URI, and most query results register for those
 * notifications.
 */
package com.bralator.android.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.bralator.android.util.SelectionBuilder;

import java.util.Locale;

/**
 * MF API Cache Manager
 * API Result stored in cache with Content Provider
 * If data exist in cache, data will be loaded and sent to user.
 */
public class MfProvider extends ContentProvider {

    /**
     * Created in onCreate and replaced by deleteDatabase; every operation gets its database from
     * this helper.
     */
    private MfDatabase mOpenHelper;
    /**
     * Columns read back by isRemoteDataUpdated when it compares the cached row with new data.
     */
    private final String [] mApiProjection =  { MfDatabase.API_CACHES.URL.name(), MfDatabase.API_CACHES.DATA.name(),MfDatabase.API_CACHES.UPDATED_AT.name()};

    /**
     * Codes returned by sUriMatcher and switched on below. Their values only need to differ from
     * each other and from UriMatcher.NO_MATCH (-1).
     */
    public static final int API = 100;
    public static final int HOME = 1000;
    public static final int TIMELINE = 1100;
    public static final int CF_SUMMARY_BY_LARGE_CATEGORY_BY_ANNUAL = 4009;
    public static final int MONTHLY_SUMMARY_TRANSACTIONS = 4100;
    public static final int CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY = 4004;
    public static final int CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY_BY_ANNUAL = 4101;
    public static final int TRANSACTIONS = 4000;
    public static final int ACCOUNT_TRANSACTIONS = 4006;
    public static final int NEW_TRANSACTIONS = 4001;
    public static final int SEARCH_TRANSACTIONS = 4002;
    public static final int CATEGORIZED_TRANSACTIONS = 4003;
    public static final int ASSET = 1200;
    public static final int ASSET_DETAIL = 2300;
    public static final int ANNUAL_SUM_BY_CATEGORY = 5000;
    public static final int ASSET_SUMMARY = 2200;
    public static final int ASSET_RANGE_HISTORY = 2100;
    public static final int ASSET_HISTORY = 2000;
    public static final int ASSET_HISTORY_DETAIL = ASSET_HISTORY + 1;
    public static final int ASSOCIATED_SERVICE = 6000;
    public static final int ASSOCIATED_SERVICE_SUMMARIES = ASSOCIATED_SERVICE + 2;
    public static final int SUB_ACCOUNT_GROUPS = 9000;
    public static final int BUDGET_PROGRESS = 11000;
    public static final int BUDGET_PROGRESS_DETAIL = 11001;
    public static final int PHONE_ANALYSIS = 6100;
    public static final int PHONE_ANALYSIS_DETAIL = PHONE_ANALYSIS + 1;
    public static final int SUMMARY_BY_TERM = 7000;
    public static final int CATEGORY = 300;
    public static final int TIEUP_PRESENT = 210000;
    public static final int MANUAL_TRANS_SRC_ACCOUNTS = 8000;
    public static final int APP_SETTINGS = 999000;
    public static final int TRANSACTION_NEW = 800001;
    /**
     * Next to TRANSACTION_NEW (800001) and NEWS (800002). Every code used in the switches must stay
     * distinct.
     */
    public static final int MANUAL_INPUT = 800000;
    public static final int ANALYSIS_MOBILE = 10000;
    public static final int ANALYSIS_MOBILE_DETAIL = ANALYSIS_MOBILE + 1;
    public static final int ALL_API_CACHES = 200;
    public static final int NEWS = 800002;
    public final static int LIABILITIES_SUMMARY = 2400;
    public final static int LIABILITIES_DETAIL = 2500;
    public final static int CARD_WITHDRAWAL = 2700;
    public final static int BANK_LIST = 2600;
    public final static int LIABILITY_HISTORY = 2450;
    public static final int CONSTANT_STEP = 1000;

    /**
     * Built once when the class loads and shared by every provider instance and by callers of
     * getUriMatcher.
     */
    private static final UriMatcher sUriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The root path maps to API, which insert and update use for raw api_caches rows.
        matcher.addURI(MfContract.AUTHORITY, "/", API);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AllApiCaches.NAME, ALL_API_CACHES);
        matcher.addURI(MfContract.AUTHORITY, MfContract.Home.NAME, HOME);
        // "#" accepts only digit segments and "*" accepts any text. For example timeline/1/2/3/abc
        // and timeline/1/2/3 both give TIMELINE, while timeline/1/x/3 gives no match.
        matcher.addURI(MfContract.AUTHORITY, MfContract.TimelineCategory.NAME + "/#/#/#/*", TIMELINE);
        matcher.addURI(MfContract.AUTHORITY, MfContract.TimelineCategory.NAME + "/#/#/#", TIMELINE);
        matcher.addURI(MfContract.AUTHORITY, MfContract.CfSummaryByLargeCategoriesByAnnual.NAME + "/*", CF_SUMMARY_BY_LARGE_CATEGORY_BY_ANNUAL);
        matcher.addURI(MfContract.AUTHORITY, MfContract.CfMonthlySummaryByLargeCategories.NAME + "/*/*/*", MONTHLY_SUMMARY_TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.CfMonthlySummaryByMiddleCategory.NAME + "/*/*/*/*", CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.CfMonthlySummaryByMiddleCategoryByAnnual.NAME + "/*/*/*", CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY_BY_ANNUAL);
        // The bare path and the three-segment form both map to TRANSACTIONS, so both share the
        // same switch branches.
        matcher.addURI(MfContract.AUTHORITY, MfContract.Transactions.NAME, TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.Transactions.NAME + "/*/*/*", TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.NewTransactions.NAME + "/*/*", NEW_TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.SearchTransactions.NAME + "/*", SEARCH_TRANSACTIONS);
        // Five-segment and four-segment forms both map to CATEGORIZED_TRANSACTIONS.
        matcher.addURI(MfContract.AUTHORITY, MfContract.CategorizedTransactions.NAME + "/*/*/*/*/*", CATEGORIZED_TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.CategorizedTransactions.NAME + "/*/*/*/*", CATEGORIZED_TRANSACTIONS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.Asset.NAME, ASSET);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AssetDetail.NAME + "/*/#/#", ASSET_DETAIL);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AssetHistory.NAME + "/*", ASSET_HISTORY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AnnualSumByCategory.NAME + "/*", ANNUAL_SUM_BY_CATEGORY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AssetRangeHistory.NAME + "/*", ASSET_RANGE_HISTORY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AssetSummary.NAME, ASSET_SUMMARY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AppSettings.NAME + "/*", APP_SETTINGS);
        // With or without an id segment; buildExpandedSelection adds an _id filter only when
        // MfContract.ManualInput.hasId reports one.
        matcher.addURI(MfContract.AUTHORITY, MfContract.ManualInput.NAME, MANUAL_INPUT);
        matcher.addURI(MfContract.AUTHORITY, MfContract.ManualInput.NAME + "/*", MANUAL_INPUT);
        matcher.addURI(MfContract.AUTHORITY, MfContract.Service.NAME, ASSOCIATED_SERVICE);
        matcher.addURI(MfContract.AUTHORITY, MfContract.ServiceSummaries.NAME, ASSOCIATED_SERVICE_SUMMARIES);
        matcher.addURI(MfContract.AUTHORITY, MfContract.BudgetProgress.NAME + "/*", BUDGET_PROGRESS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.BudgetProgressDetail.NAME + "/*", BUDGET_PROGRESS_DETAIL);
        matcher.addURI(MfContract.AUTHORITY, MfContract.PhoneAnalysis.NAME + "/*/*/*", PHONE_ANALYSIS);
        matcher.addURI(MfContract.AUTHORITY, MfContract.PhoneDetailAnalysis.NAME + "/*/*/*/*", PHONE_ANALYSIS_DETAIL);
        matcher.addURI(MfContract.AUTHORITY, MfContract.SummaryByTerm.NAME + "/*", SUMMARY_BY_TERM);
        matcher.addURI(MfContract.AUTHORITY, MfContract.Category.NAME, CATEGORY);
        matcher.addURI(MfContract.AUTHORITY, MfContract.TieUpPresent.NAME + "/#/#", TIEUP_PRESENT);
        matcher.addURI(MfContract.AUTHORITY, MfContract.TransactionNew.NAME, TRANSACTION_NEW);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AnalysisMobile.NAME + "/*/*", ANALYSIS_MOBILE);
        matcher.addURI(MfContract.AUTHORITY, MfContract.AnalysisMobileDetail.NAME + "/*/*/*/*", ANALYSIS_MOBILE_DETAIL);
        matcher.addURI(MfContract.AUTHORITY, MfContract.News.NAME, NEWS);

        return matcher;
    }

    /**
     * Lets other classes classify URIs with the same codes the provider uses.
     */
    public static UriMatcher getUriMatcher() {
        return sUriMatcher;
    }

    @Override
    public boolean onCreate() {
        // Only creates the helper; the database itself is opened on the first getReadableDatabase
        // or getWritableDatabase call.
        mOpenHelper = new MfDatabase(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only the codes listed here have a MIME type. Every other code, including NO_MATCH,
        // throws UnsupportedOperationException.
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case HOME:
                return MfContract.Home.CONTENT_DIR_TYPE;
            case TRANSACTION_NEW:
                return MfContract.TransactionNew.CONTENT_DIR_TYPE;
            case CATEGORIZED_TRANSACTIONS:
                return MfContract.CategorizedTransactions.CONTENT_DIR_TYPE;
            case SEARCH_TRANSACTIONS:
                return MfContract.SearchTransactions.CONTENT_DIR_TYPE;
            case NEW_TRANSACTIONS:
                return MfContract.NewTransactions.CONTENT_DIR_TYPE;
            case TRANSACTIONS:
                return MfContract.Transactions.CONTENT_DIR_TYPE;
            case CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY:
                return MfContract.CfMonthlySummaryByMiddleCategory.CONTENT_DIR_TYPE;
            case CF_MONTHLY_SUMMARY_TRANSACTIONS_BY_MIDDLE_CATEGORY_BY_ANNUAL:
                return MfContract.CfMonthlySummaryByMiddleCategoryByAnnual.CONTENT_DIR_TYPE;
            case MONTHLY_SUMMARY_TRANSACTIONS:
                return MfContract.CfMonthlySummaryByLargeCategories.CONTENT_DIR_TYPE;
            case CF_SUMMARY_BY_LARGE_CATEGORY_BY_ANNUAL:
                return MfContract.CfSummaryByLargeCategoriesByAnnual.CONTENT_DIR_TYPE;
            case ASSET_DETAIL:
                return MfContract.AssetDetail.CONTENT_ITEM_TYPE;
            case ASSET:
                return MfContract.Asset.CONTENT_DIR_TYPE;
            case ASSET_HISTORY:
                return MfContract.AssetHistory.CONTENT_DIR_TYPE;
            case ANALYSIS_MOBILE:
                return MfContract.AnalysisMobile.CONTENT_DIR_TYPE;
            case ANALYSIS_MOBILE_DETAIL:
                return MfContract.AnalysisMobileDetail.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * @see android.content.ContentProvider#query(android.net.Uri, String[], String, String[], String)
     * @param uri  API type
     *        projection fields
     *        selection where clause
     *        selectionArgs where parameters
     *        sortOrder order by field
     * @return cursor  A Cursor object, containing the result of the query
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unmatched URIs still reach the database: match is -1, so they read the api_caches row
        // whose URL equals the URI, narrowed by the caller's selection, with no notification URI
        // set.
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c;
        final int match = sUriMatcher.match(uri);
        if (match < 0 ) {
            return buildExpandedSelection(uri, match).where(selection, selectionArgs)
                    .query(db, projection, sortOrder);
        }
        switch (match) {
            // These three go through buildSimpleSelection, so the caller's selection and arguments
            // are applied to their own tables.
            case HOME:
            case MANUAL_INPUT:
            case NEWS:
                c = buildSimpleSelection(uri).where(selection, selectionArgs)
                        .query(db, projection, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            // Settings are filtered only by the key taken from the URI. The caller's selection is
            // ignored and no notification URI is set.
            case APP_SETTINGS:
                c = buildExpandedSelection(uri, match).query(db, projection, sortOrder);
                break;
            default:
                // Every other matched code reads the single api_caches row whose URL equals this
                // URI, ignoring the caller's selection.
                c = buildExpandedSelection(uri, match).query(db, projection, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                break;
        }
        return c;
    }

    /**
     * Insert a new record to cache database.
     * For transaction APIs, will check data changes, if data changed, delete cached rows from this offset on and insert new data
     * @param uri API type
     * @param values inserting contents
     * @return uri
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.replace runs INSERT OR REPLACE, so a conflict on the table's keys
        // overwrites the existing row instead of failing.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case API:
                db.replace(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase(Locale.getDefault()), null, values);
                notifyChange(uri, false);
                return uri;
            case MANUAL_INPUT: {
                // The row id from replace is appended to the URI. For example, id 7 returns .../7,
                // and observers of that item URI are notified.
                long id = db.replace(MfDatabase.MANUAL_INPUT.class.getSimpleName().toLowerCase(Locale.getDefault()), null, values);
                Uri u = ContentUris.withAppendedId(uri, id);
                notifyChange(u, false);
                return u;
            }
            case NEWS: {
                // News rows are stored without any change notification.
                db.replace(MfDatabase.NEWS.class.getSimpleName().toLowerCase(Locale.getDefault()), null, values);
                return uri;
            }
            case CATEGORIZED_TRANSACTIONS:
            case TRANSACTIONS:
            case NEW_TRANSACTIONS: {
                // The check must run before replace, because isRemoteDataUpdated reads the cached
                // row for this same URI. After replace it would compare the new data with itself.
                if (isRemoteDataUpdated(uri, values)) {
                    clearCache(uri, match);
                }
                // toLowerCase() without an argument uses the default locale, so this table name
                // matches the one used in the API branch.
                db.replace(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase(), null, values);
                notifyChange(uri, false);
                return uri;
            }
            case APP_SETTINGS:
                // Settings are stored without any change notification.
                db.replace(MfDatabase.APP_SETTINGS.class.getSimpleName().toLowerCase(Locale.getDefault()), null, values);
                return uri;
            default:
                // All other codes, including unmatched URIs, store into api_caches and notify
                // observers of the URI.
                db.replace(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase(), null, values);
                notifyChange(uri, false);
                return uri;
        }
    }

    /**
     * Delete data matching the uri
     * @param uri API type
     * @param selection where clause
     * @param selectionArgs where parameters
     * @return Number of rows deleted
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes send no change notification.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case APP_SETTINGS:
            case MANUAL_INPUT:

                // Settings delete the row for the URI's key. Manual input deletes by id, or every
                // manual input row when the URI has no id. The caller's selection is ignored in
                // both cases.
                return buildExpandedSelection(uri, match).delete(db);
            case ALL_API_CACHES:
                // Empties api_caches with no WHERE clause.
                return clearAllApiCaches(db);
            case NEWS:
                return buildSimpleSelection(uri).where(selection, selectionArgs).delete(db);
            default:
                // Removes the single cache row whose URL equals the URI. clearCache relies on this
                // branch for each stale page.
                return buildExpandedSelection(uri, match).delete(db);
        }
    }

    /**
     * Update cache data row
     * @param uri API type
     * @param values new data
     * @param selection where clause
     * @param selectionArgs where parameters
     * @return SQLiteDatabase.update result
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Observers are notified after every update, even when zero rows changed.
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int match = sUriMatcher.match(uri);
        int retVal;
        switch (match) {
            case APP_SETTINGS:
            case API:
                // For API the default expanded branch applies, so only the api_caches row whose
                // URL equals the root URI string is updated, whatever the caller's selection.
                retVal = buildExpandedSelection(uri, match).update(db, values);
                break;
            default:
                // HOME, MANUAL_INPUT and NEWS get their whole table filtered only by the caller's
                // selection. Other codes fall back to the URL-keyed api_caches row, with the
                // caller's selection added.
                retVal = buildSimpleSelection(uri).where(selection, selectionArgs).update(db, values);
                break;
        }
        notifyChange(uri, false);
        return retVal;
    }

    /**
     * The helper is closed before the file is removed, so no open connection holds it. The fresh
     * helper reopens the database lazily on the next access.
     */
    private void deleteDatabase() {
        mOpenHelper.close();
        MfDatabase.deleteDatabase(getContext());
        mOpenHelper = new MfDatabase(getContext());
    }

    /**
     * Build query for current API, only on table
     * @param uri uri of this content
     * @return SelectionBuilder table name
     */
    private SelectionBuilder buildSimpleSelection(Uri uri) {
        // Matches the URI again instead of taking a code, so callers pass only the URI.
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case API:
            case HOME:
                return builder.table(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase());
            case MANUAL_INPUT:
                return builder.table(MfDatabase.MANUAL_INPUT.class.getSimpleName().toLowerCase());
            case NEWS:
                return builder.table(MfDatabase.NEWS.class.getSimpleName().toLowerCase());
            default: {
                // Other codes have no table of their own: their row is the api_caches row of the URI.
                return buildExpandedSelection(uri, match);
            }
        }
    }

    /**
     * Maps a code to a table and a WHERE clause taken from the URI itself: a settings key, an
     * optional manual input id, or otherwise an exact URL match in api_caches.
     */
    private SelectionBuilder buildExpandedSelection(Uri uri, int match) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
            case APP_SETTINGS:
            // The key comes from MfContract.AppSettings.getKey(uri), so each settings URI
            // addresses one row.
            return builder.table(MfDatabase.APP_SETTINGS.class.getSimpleName().toLowerCase())
                    .where(MfDatabase.APP_SETTINGS.SETTING_KEY.name + "=?", MfContract.AppSettings.getKey(uri));
            case MANUAL_INPUT:
                builder.table(MfDatabase.MANUAL_INPUT.class.getSimpleName().toLowerCase());
                if (MfContract.ManualInput.hasId(uri)) {
                    builder.where(MfDatabase.MANUAL_INPUT._ID.name + "=?", MfContract.ManualInput.getId(uri));
                }
                return builder;
            default:
                // The key is the whole URI string, including any query part, so URIs that differ
                // only in their query are separate cache rows.
                return builder.table(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase())
                        .where(MfDatabase.API_CACHES.URL.name + "=?", uri.toString());
        }
    }

    private int clearAllApiCaches(SQLiteDatabase db) {
        return db.delete(MfDatabase.API_CACHES.class.getSimpleName().toLowerCase(), null, null);
    }

    /**
     * compare the last 15 characters of cached data and request data
     * @param uri API request type
     * @param values API data
     * @return true if cached data is empty or differs from requested data
     */
    private boolean isRemoteDataUpdated(Uri uri, ContentValues values) {
        // The incoming response body, which will be compared with the cached one.
        final String updateDate = values.getAsString(MfDatabase.API_CACHES.DATA.name());
        // Goes through query(), so the cached row is found by the same exact URL match that insert
        // writes.
        Cursor c = query(uri, mApiProjection, null, null, null);
        boolean result = false;
        // With no cached row, result stays false, so a first load never clears other pages.
        if (c.moveToNext()) {
            // getColumnIndex returns -1 for an unknown name; Math.max falls back to column 0.
            final String cacheDate = c.getString(Math.max(0, c.getColumnIndex(MfDatabase.API_CACHES.DATA.name)));
            // A row that exists but has empty data counts as changed.
            if (TextUtils.isEmpty(cacheDate)) {
                result = true;
                c.close();
                return result;
            } else {
                // Both strings need at least 15 characters for substring to work. If two responses
                // end in the same 15 characters they count as unchanged, even when earlier text
                // differs.
                final String updateTag = updateDate.substring(updateDate.length() - 15);
                final String cacheTag = cacheDate.substring(cacheDate.length() - 15);
                result = updateTag.compareTo(cacheTag) != 0;
            }
        }
        c.close();
        return result;
    }

    private void clearCache(Uri uri, int apiType) {
        // Offset of the page being inserted. Cached pages at or beyond it are candidates for
        // removal.
        final int offset = getOffsetFromUri(uri, apiType);
        // Prefix match: the pattern from getLikeString followed by '%' matches every cached URL
        // that starts with it. Any "%" or "_" inside the prefix also acts as a wildcard.
        String sql = MfDatabase.API_CACHES.URL.name + " LIKE ? || '%'";
        String like = null;
        switch (apiType) {
            case NEW_TRANSACTIONS:
                like = MfContract.NewTransactions.getLikeString();
                break;
            case CATEGORIZED_TRANSACTIONS:
                like = MfContract.CategorizedTransactions.getLikeString(uri);
                break;
            case TRANSACTIONS:
                like = MfContract.Transactions.getLikeString(uri);
                break;
            // Codes other than the three transaction lists have no page scheme, so nothing is
            // cleared.
            default:
                return;
        }
        String tableName = MfDatabase.API_CACHES.class.getSimpleName().toLowerCase(Locale.getDefault());
        // Reads only the URL column, since each cached URL is parsed back into a URI to find its
        // offset.
        Cursor c = mOpenHelper.getReadableDatabase().query(tableName, new String[] {MfDatabase.API_CACHES.URL.name}, sql, new String[] {like}, null, null, null);
        if (c != null) {
            while(c.moveToNext()) {
                final Uri toRemove = Uri.parse(c.getString(Math.max(0, c.getColumnIndex(MfDatabase.API_CACHES.URL.name))));
                // Later pages are dropped and earlier ones kept. For example, with an incoming
                // offset of 40, cached pages at 0 and 20 stay, while pages at 40 and 60 are
                // deleted.
                if (getOffsetFromUri(toRemove, apiType) >= offset) {
                    // These URIs match the transaction codes, so delete takes its default branch
                    // and removes exactly that URL's row.
                    delete(toRemove, null, null);
                }
            }
            c.close();
        }
    }

    /**
     * Reads the paging offset with the contract class for the given list type. Any other type
     * gives 0.
     */
    private int getOffsetFromUri(Uri uri, int apiType) {
        int offset = 0;
        switch (apiType) {
            case CATEGORIZED_TRANSACTIONS:
                offset = MfContract.CategorizedTransactions.getOffset(uri);
                break;
            case NEW_TRANSACTIONS:
                offset = MfContract.NewTransactions.getOffset(uri);
                break;
            case TRANSACTIONS:
                offset = MfContract.Transactions.getOffset(uri);
            default:
                break;
        }
        return offset;
    }

    /**
     * @param uri MfContract which need be notify observers
     * @param syncToNetwork true if need sync data to remote server
     */
    private void notifyChange(Uri uri, boolean syncToNetwork) {
        // A null observer means no observer is skipped. Every call in this class passes false for
        // syncToNetwork.
        Context ctx = getContext();
        ctx.getContentResolver().notifyChange(uri, null, syncToNetwork);
    }
}
