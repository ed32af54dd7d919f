/*
 * Names the content paths of MfProvider under one authority and derives MIME types by appending a
 * path name to a directory or item base type. Most nested classes hold only a NAME, which is the
 * first path segment; AppSettings and ManualInput also read a key or a row id back from a URI. The
 * three transaction listings share two private helpers. getListingPrefix cuts a page URI just
 * before its offset segment and adds a slash, giving the prefix that later pages of the same
 * listing start with. getOffsetAt reads that segment as an int, or 0 when the URI stops short of
 * it.
 */
package com.bralator.android.provider;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.List;

/**
 * The paths that MfProvider serves: one class per path, NAME its first segment.
 */
public final class MfContract {

    /**
     * Every URI built here starts from BASE_CONTENT_URI, the content scheme plus this authority,
     * so a change here moves all paths at once.
     */
    public static final String AUTHORITY = "com.bralator.android.app.toho";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * ContentResolver's base types for many-row and one-row results, with a vendor prefix;
     * appending a NAME gives a type such as the cursor dir base type followed by
     * /vnd.bralator.home.
     */
    private static final String DIR_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.bralator.";
    private static final String ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.bralator.";

    /**
     * Every member is static, so the class is never instantiated.
     */
    private MfContract() {
    }

    public static final class AllApiCaches {
        public static final String NAME = "all_api_caches";
    }

    public static final class Home {
        public static final String NAME = "home";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class TimelineCategory {
        public static final String NAME = "timeline_category";
    }

    public static final class CfSummaryByLargeCategoriesByAnnual {
        public static final String NAME = "cf_summary_by_large_categories_by_annual";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class CfMonthlySummaryByLargeCategories {
        public static final String NAME = "cf_monthly_summary_by_large_categories";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class CfMonthlySummaryByMiddleCategory {
        public static final String NAME = "cf_monthly_summary_by_middle_category";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class CfMonthlySummaryByMiddleCategoryByAnnual {
        public static final String NAME = "cf_monthly_summary_by_middle_category_by_annual";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class SearchTransactions {
        public static final String NAME = "search_transactions";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class Asset {
        public static final String NAME = "asset";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class AssetDetail {
        public static final String NAME = "asset_detail";
        public static final String CONTENT_ITEM_TYPE = ITEM_TYPE + NAME;
    }

    public static final class AssetHistory {
        public static final String NAME = "asset_history";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class AnnualSumByCategory {
        public static final String NAME = "annual_sum_by_category";
    }

    public static final class AssetRangeHistory {
        public static final String NAME = "asset_range_history";
    }

    public static final class AssetSummary {
        public static final String NAME = "asset_summary";
    }

    public static final class Service {
        public static final String NAME = "service";
    }

    public static final class ServiceSummaries {
        public static final String NAME = "service_summaries";
    }

    public static final class BudgetProgress {
        public static final String NAME = "budget_progress";
    }

    public static final class BudgetProgressDetail {
        public static final String NAME = "budget_progress_detail";
    }

    public static final class PhoneAnalysis {
        public static final String NAME = "phone_analysis";
    }

    public static final class PhoneDetailAnalysis {
        public static final String NAME = "phone_detail_analysis";
    }

    public static final class SummaryByTerm {
        public static final String NAME = "summary_by_term";
    }

    public static final class Category {
        public static final String NAME = "category";
    }

    public static final class TieUpPresent {
        public static final String NAME = "tie_up_present";
    }

    public static final class TransactionNew {
        public static final String NAME = "transaction_new";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class AnalysisMobile {
        public static final String NAME = "analysis_mobile";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
    }

    public static final class AnalysisMobileDetail {
        public static final String NAME = "analysis_mobile_detail";
        public static final String CONTENT_ITEM_TYPE = ITEM_TYPE + NAME;
    }

    public static final class News {
        public static final String NAME = "news";
    }

    /** app_settings/{key}. */
    public static final class AppSettings {
        public static final String NAME = "app_settings";

        /**
         * For app_settings/theme this returns theme; a bare app_settings URI returns app_settings
         * itself, as that is its last segment.
         */
        public static String getKey(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    /** manual_input, or manual_input/{id} for one row. */
    public static final class ManualInput {
        public static final String NAME = "manual_input";

        /**
         * Segment 0 is manual_input, so any second segment, as in manual_input/7, marks a
         * single-row URI.
         */
        public static boolean hasId(Uri uri) {
            return uri.getPathSegments().size() > 1;
        }

        /**
         * Returns segment 1 as text, unparsed; a bare manual_input URI has no segment 1 and
         * List.get throws, so check hasId first.
         */
        public static String getId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    /** transactions, or transactions/{from}/{to}/{offset}: one listing per range, one row per page. */
    public static final class Transactions {
        public static final String NAME = "transactions";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
        /**
         * Counting from 0, the segments are transactions, {from}, {to}, {offset}, so the offset
         * sits at index 3 and the prefix keeps segments 0 to 2.
         */
        private static final int OFFSET_SEGMENT = 3;

        /**
         * For transactions/{from}/{to}/40 this gives the base URI plus transactions/{from}/{to}/;
         * a bare transactions URI gives the base plus transactions/, which pages of every range
         * start with.
         */
        public static String getLikeString(Uri uri) {
            return getListingPrefix(uri, OFFSET_SEGMENT);
        }

        /**
         * transactions/{from}/{to}/40 gives 40, while a URI of three or fewer segments gives 0.
         */
        public static int getOffset(Uri uri) {
            return getOffsetAt(uri, OFFSET_SEGMENT);
        }
    }

    /** new_transactions/{limit}/{offset}: all pages form one listing. */
    public static final class NewTransactions {
        public static final String NAME = "new_transactions";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
        /**
         * The segments are new_transactions, {limit}, {offset}.
         */
        private static final int OFFSET_SEGMENT = 2;

        /**
         * Needs no URI: the prefix stops after new_transactions, so pages requested with any limit
         * count as one listing.
         */
        public static String getLikeString() {
            return BASE_CONTENT_URI.buildUpon().appendPath(NAME).build() + "/";
        }

        /**
         * new_transactions/20/40 gives 40; new_transactions/20 gives 0.
         */
        public static int getOffset(Uri uri) {
            return getOffsetAt(uri, OFFSET_SEGMENT);
        }
    }

    /**
     * categorized_transactions/{from}/{to}/{large_category}/{middle_category}, with /{offset} for the
     * pages after the first.
     */
    public static final class CategorizedTransactions {
        public static final String NAME = "categorized_transactions";
        public static final String CONTENT_DIR_TYPE = DIR_TYPE + NAME;
        /**
         * The segments are categorized_transactions, {from}, {to}, {large_category},
         * {middle_category} and, from the second page on, {offset} at index 5.
         */
        private static final int OFFSET_SEGMENT = 5;

        /**
         * Keeps segments 0 to 4 plus a slash, so .../{large}/{middle}/20 starts with the prefix,
         * while the first page's own URI, which lacks that final slash, does not.
         */
        public static String getLikeString(Uri uri) {
            return getListingPrefix(uri, OFFSET_SEGMENT);
        }

        public static int getOffset(Uri uri) {
            return getOffsetAt(uri, OFFSET_SEGMENT);
        }
    }

    /**
     * The URI of a page without its offset segment, ending in "/": what every page of its listing
     * starts with. A bare transactions URI has no range segments, so its prefix takes in every range.
     */
    private static String getListingPrefix(Uri uri, int offsetSegment) {
        final List<String> segments = uri.getPathSegments();
        final Uri.Builder listing = BASE_CONTENT_URI.buildUpon();
        // Math.min keeps subList within the list when the URI has fewer segments than the offset
        // index, as a bare transactions URI with its one segment does.
        for (String segment : segments.subList(0, Math.min(offsetSegment, segments.size()))) {
            listing.appendPath(segment);
        }
        // The trailing slash ends the prefix on a segment boundary: a prefix ending in /x/ does
        // not take in a page under /xy/.
        return listing.build() + "/";
    }

    /** A page without the offset segment is the first one, offset 0. */
    private static int getOffsetAt(Uri uri, int offsetSegment) {
        final List<String> segments = uri.getPathSegments();
        // Segments after the offset are ignored; a non-numeric offset segment makes parseInt throw
        // NumberFormatException.
        return segments.size() > offsetSegment ? Integer.parseInt(segments.get(offsetSegment)) : 0;
    }
}
