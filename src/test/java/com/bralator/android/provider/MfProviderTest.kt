/*
 * Exercises MfProvider through the application's ContentResolver under Robolectric. The helpers
 * build URIs under the contract's base, turn pairs into string-valued ContentValues, store a cache
 * row whose URL is its own URI, and read one column back. The tests expect the following
 * behaviour. Cache rows are reached by their URL through several paths, and a caller's selection
 * narrows them further. A changed transaction page clears the later pages of its own listing only.
 * Deleting all_api_caches counts the rows it removes. Settings, manual input and news each keep
 * their own rows. getType answers only for paths that have a MIME type.
 */
package com.bralator.android.provider

import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MfProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    /**
     * Each argument becomes one path segment, so uri(Transactions.NAME, a, b, "40") has the four
     * segments MfContract expects.
     */
    private fun uri(vararg path: String): Uri =
        MfContract.BASE_CONTENT_URI.buildUpon().apply { path.forEach { appendPath(it) } }.build()

    /**
     * Every value is stored as its toString, so a Uri goes in as its string form and UPDATED_AT as
     * text.
     */
    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        pairs.forEach { (key, value) -> put(key, value.toString()) }
    }

    /** Caches [data] for [uri], as the API client does. */
    private fun cache(uri: Uri, data: String) =
        resolver.insert(uri, values("URL" to uri, "DATA" to data, "UPDATED_AT" to 1700000000))

    /**
     * Collects one column from each row in cursor order; use closes the cursor, and the vararg
     * args become the selection arguments, an empty array when none are given.
     */
    private fun read(uri: Uri, column: String = "DATA", selection: String? = null, vararg args: String): List<String> =
        resolver.query(uri, null, selection, args, null)!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null }.toList()
        }

    @Test
    fun cacheRowIsWrittenReadUpdatedAndDeletedByItsUri() {
        val asset = uri(MfContract.Asset.NAME)
        val summary = uri(MfContract.AssetSummary.NAME)
        val unregistered = uri("unregistered", "page")
        cache(asset, "{\"assets\":[1]}")
        cache(summary, "{\"summary\":2}")
        // Inserted through the bare base URI, with a URL that no contract path names; the
        // assertion below still reads it back by that URL.
        resolver.insert(MfContract.BASE_CONTENT_URI, values("URL" to unregistered, "DATA" to "{\"other\":3}"))

        // Each read returns only the row whose URL is the read URI, though three rows exist.
        assertEquals(listOf("{\"assets\":[1]}"), read(asset))
        assertEquals(listOf("{\"summary\":2}"), read(summary))
        assertEquals(listOf("{\"other\":3}"), read(unregistered))

        // Updating through the home path with URL=? changes the asset row, so the selection picks
        // the row there, not the path.
        assertEquals(1, resolver.update(uri(MfContract.Home.NAME), values("DATA" to "{\"assets\":[9]}"), "URL=?", arrayOf(asset.toString())))
        assertEquals(listOf("{\"assets\":[9]}"), read(asset))
        // With no selection, the summary URI alone picks its row, and the count of 1 shows that
        // the asset row was left alone.
        assertEquals(1, resolver.update(summary, values("DATA" to "{\"summary\":5}"), null, null))
        assertEquals(listOf("{\"summary\":5}"), read(summary))

        assertEquals(1, resolver.delete(asset, null, null))
        assertEquals(emptyList<String>(), read(asset))
        assertEquals(listOf("{\"summary\":5}"), read(summary))
    }

    @Test
    fun changedTransactionPageClearsThatListingFromItsOffsetOn() {
        fun page(offset: Int) = uri(MfContract.Transactions.NAME, "2024-01-01", "2024-01-31", offset.toString())
        // Same offset as page 40 below, but in another range, so it lies outside the first
        // listing's prefix.
        val otherRange = uri(MfContract.Transactions.NAME, "2024-02-01", "2024-02-29", "40")
        listOf(0, 20, 40).forEach { cache(page(it), "{\"page\":$it,\"at\":\"2024-01-31T09:00\"}") }
        cache(otherRange, "{\"page\":40,\"at\":\"2024-02-29T09:00\"}")

        // Same last 15 characters: nothing is cleared.
        cache(page(20), "{\"page\":20,\"n\":1,\"at\":\"2024-01-31T09:00\"}")
        // Page 40 still holds its first data after that rewrite of page 20.
        assertEquals(listOf("{\"page\":40,\"at\":\"2024-01-31T09:00\"}"), read(page(40)))

        cache(page(20), "{\"page\":20,\"at\":\"2024-01-31T10:00\"}")
        assertEquals(listOf("{\"page\":0,\"at\":\"2024-01-31T09:00\"}"), read(page(0)))
        assertEquals(listOf("{\"page\":20,\"at\":\"2024-01-31T10:00\"}"), read(page(20)))
        // This time page 20's data changed at its end, so page 40 of the same range is gone, while
        // page 0 and the other range's page stay.
        assertEquals(emptyList<String>(), read(page(40)))
        assertEquals(1, read(otherRange).size)
    }

    @Test
    fun changedPageOfNewAndCategorizedTransactionsClearsItsLaterPages() {
        fun newPage(offset: Int) = uri(MfContract.NewTransactions.NAME, "20", offset.toString())
        // The first categorized page has no offset segment.
        val categorized = uri(MfContract.CategorizedTransactions.NAME, "2024-01-01", "2024-01-31", "1", "2")
        fun categorizedPage(offset: Int) = categorized.buildUpon().appendPath(offset.toString()).build()
        listOf(newPage(0), newPage(20), newPage(40), categorized, categorizedPage(20), categorizedPage(40)).forEach {
            cache(it, "{\"at\":\"2024-01-31T09:00\"}")
        }

        cache(newPage(20), "{\"at\":\"2024-01-31T10:00\"}")
        cache(categorizedPage(20), "{\"at\":\"2024-01-31T10:00\"}")

        assertEquals(1, read(newPage(0)).size)
        assertEquals(listOf("{\"at\":\"2024-01-31T10:00\"}"), read(newPage(20)))
        assertEquals(0, read(newPage(40)).size)
        // The first categorized page stays, as newPage(0) does, while only the pages after the
        // rewritten one are cleared.
        assertEquals(1, read(categorized).size)
        assertEquals(listOf("{\"at\":\"2024-01-31T10:00\"}"), read(categorizedPage(20)))
        assertEquals(0, read(categorizedPage(40)).size)
    }

    @Test
    fun clearingAllApiCachesEmptiesTheTableAndCountsTheRows() {
        cache(uri(MfContract.Asset.NAME), "{}")
        cache(uri(MfContract.Category.NAME), "{}")
        cache(uri(MfContract.AssetSummary.NAME), "{}")

        // The count returned is the number of cache rows removed; reading through home afterwards
        // finds none.
        assertEquals(3, resolver.delete(uri(MfContract.AllApiCaches.NAME), null, null))
        assertEquals(emptyList<String>(), read(uri(MfContract.Home.NAME)))
    }

    @Test
    fun appSettingsAreFoundByTheirKey() {
        val theme = uri(MfContract.AppSettings.NAME, "theme")
        val language = uri(MfContract.AppSettings.NAME, "language")
        // Each setting lives under app_settings/{key}, and reads, updates and deletes through that
        // URI touch only its own key.
        resolver.insert(theme, values("SETTING_KEY" to "theme", "SETTING_VALUE" to "dark"))
        resolver.insert(language, values("SETTING_KEY" to "language", "SETTING_VALUE" to "ja"))

        assertEquals(listOf("dark"), read(theme, "SETTING_VALUE"))
        assertEquals(1, resolver.update(theme, values("SETTING_VALUE" to "light"), null, null))
        assertEquals(listOf("light"), read(theme, "SETTING_VALUE"))
        assertEquals(1, resolver.delete(theme, null, null))
        assertEquals(emptyList<String>(), read(theme, "SETTING_VALUE"))
        assertEquals(listOf("ja"), read(language, "SETTING_VALUE"))
    }

    @Test
    fun manualInputGivesIdsAndIsReadUpdatedAndDeleted() {
        val table = uri(MfContract.ManualInput.NAME)
        // insert returns a URI whose last segment is the new row's _ID, as the two reads below
        // check.
        val lunch = resolver.insert(table, values("DATA" to "lunch"))!!
        val train = resolver.insert(table, values("DATA" to "train"))!!
        assertEquals(listOf(lunch.lastPathSegment!!), read(table, "_ID", "DATA=?", "lunch"))
        assertEquals(listOf(train.lastPathSegment!!), read(table, "_ID", "DATA=?", "train"))

        assertEquals(1, resolver.update(table, values("DATA" to "dinner"), "DATA=?", arrayOf("lunch")))
        assertEquals(listOf("dinner", "train"), read(table))
        // Deleting through lunch's own URI removes that row, which now holds dinner, and leaves
        // train.
        assertEquals(1, resolver.delete(lunch, null, null))
        assertEquals(listOf("train"), read(table))
        resolver.insert(table, values("DATA" to "taxi"))
        // train and taxi remain, so a table-wide delete with no selection counts 2.
        assertEquals(2, resolver.delete(table, null, null))
    }

    @Test
    fun newsIsNarrowedByTheCallersSelection() {
        val news = uri(MfContract.News.NAME)
        resolver.insert(news, values("DATA" to "maintenance"))
        resolver.insert(news, values("DATA" to "release"))

        assertEquals(listOf("release"), read(news, "DATA", "DATA=?", "release"))
        assertEquals(1, resolver.update(news, values("DATA" to "release 2"), "DATA=?", arrayOf("release")))
        assertEquals(1, resolver.delete(news, "DATA=?", arrayOf("maintenance")))
        assertEquals(listOf("release 2"), read(news))
    }

    @Test
    fun getTypeAnswersListedCodesAndThrowsForOthers() {
        // The provider object itself is taken from the client, so getType can be called on it
        // directly.
        val provider = resolver.acquireContentProviderClient(MfContract.AUTHORITY)!!.localContentProvider as MfProvider
        assertEquals(MfContract.Home.CONTENT_DIR_TYPE, provider.getType(uri(MfContract.Home.NAME)))
        assertEquals(MfContract.Transactions.CONTENT_DIR_TYPE, provider.getType(uri(MfContract.Transactions.NAME)))
        // asset_detail with further segments still maps to its item type.
        assertEquals(MfContract.AssetDetail.CONTENT_ITEM_TYPE, provider.getType(uri(MfContract.AssetDetail.NAME, "bank", "1", "2")))
        // News defines no MIME type in MfContract, and getType throws for it.
        assertThrows(UnsupportedOperationException::class.java) { provider.getType(uri(MfContract.News.NAME)) }
    }

    @Test
    fun homeReadsTheCacheNarrowedByTheCallersSelection() {
        val asset = uri(MfContract.Asset.NAME)
        cache(asset, "{\"assets\":[]}")
        cache(uri(MfContract.Category.NAME), "{\"categories\":[]}")
        val home = uri(MfContract.Home.NAME)

        assertEquals(listOf("{\"assets\":[]}"), read(home, "DATA", "URL=?", asset.toString()))
        // Without a selection, home returns both cached rows.
        assertEquals(2, read(home).size)
    }
}
