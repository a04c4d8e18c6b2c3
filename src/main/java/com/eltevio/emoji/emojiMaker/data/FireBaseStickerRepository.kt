/*
 * Keeps a local cache of sticker images in step with a Firestore collection and a Cloud Storage
 * bucket, and builds sticker models and a default emoji from the two. The preload compares the
 * image names listed in Firestore with the files already under the app cache directory. It then
 * downloads the missing files concurrently and reports progress through a StateFlow. The fetch
 * methods read the entities from Firestore again and match each image name to a cached file, so
 * getStickers fails for any entity whose image the preload has not yet cached. Firestore reads are
 * bounded by networkResponseTimeout, and timeouts are reported as connection errors.
 */
package com.eltevio.emoji.emojiMaker.data

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.eltevio.emoji.emojiMaker.data.base.StickerEntity
import com.eltevio.emoji.emojiMaker.data.base.toModel
import com.eltevio.emoji.emojiMaker.domain.StickerRepository
import com.eltevio.emoji.emojiMaker.domain.SubscriptionInfoProvider
import com.eltevio.emoji.emojiMaker.domain.base.Constants
import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.emojiMaker.domain.base.Sticker
import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import java.io.File
import java.net.ConnectException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * networkResponseTimeout is in milliseconds and limits every Firestore read made through
 * suspendCoroutineWithTimeout; dispatcher hosts the preload scope and the withContext blocks
 * below.
 */
class FireBaseStickerRepository(
    private val context: Context,
    private val subProvider: SubscriptionInfoProvider,
    private val networkResponseTimeout: Long = 5_000,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : StickerRepository {
    /**
     * Holds both the per-sticker entity documents, which are queried by their type field, and
     * model documents such as default-tucker, which are read by id.
     */
    internal val collectionReference: CollectionReference = FirebaseFirestore.getInstance().collection("emoji_maker")
    private val storage: FirebaseStorage = Firebase.storage("gs://emoji-maker")
    /**
     * Root of the local image cache; each catalog or model gets a one-level subdirectory here,
     * created by prepareStickerDownloadTasks.
     */
    internal val cacheDirectory = File(context.cacheDir.absolutePath)
    /**
     * Types that have their own sticker catalog; Head is left out, so its images come only through
     * the model document and getStickersMap never returns heads.
     */
    private val collectionTypes = listOf(
        StickerType.Hat,
        StickerType.Eye,
        StickerType.Ear,
        StickerType.Mouth,
        StickerType.Body,
        StickerType.Accessory,
        StickerType.Text
    )

    /**
     * Pairs a remote Storage reference with the local file it is downloaded into.
     */
    data class StickerDownloadTask<T, F>(
        val from: T,
        val to: F
    )

    /**
     * A cached file keyed by its bare file name, which is the value compared with
     * StickerEntity.imageName.
     */
    data class StickerFile(val name: String, val file: File)

    /**
     * Tags a result with its sticker type, so that lists of deferred results can be turned into
     * maps with associate.
     */
    data class DeferredResult<T>(
        val type: StickerType,
        val result: T
    )

    /**
     * Preload states in the order they are emitted: None at creation, Preparing while the missing
     * files are worked out, Loading with progress, then Success or Error; with no network the flow
     * goes straight from None to Error.
     */
    sealed class State {
        object None : State()
        object Preparing : State()
        object Success : State()
        // current counts finished downloads out of total, e.g. Loading(2, 5) after two of five
        // files are saved.
        data class Loading(val current: Int, val total: Int) : State()
        data class Error(val error: StateError) : State()
    }

    /**
     * Connection covers no network, timeouts and ConnectException; anything else is kept as
     * Unknown along with its cause.
     */
    sealed class StateError {
        object Connection : StateError()
        data class Unknown(val throwable: Throwable) : StateError()
    }

    /**
     * Returns the flow at once while the work runs in a new scope on dispatcher, so callers should
     * collect the flow rather than wait on the call. Every call starts its own independent preload
     * and flow, and that scope is cancelled when the work ends, whatever the outcome.
     */
    suspend fun startPreload(): StateFlow<State> {
        val scope = CoroutineScope(dispatcher)
        val stateFLow = MutableStateFlow<State>(State.None)
        scope.launch {
            val tasks = mutableListOf<Deferred<Unit>>()
            try {
                if (!isNetworkAvailable()) {
                    stateFLow.emit(State.Error(StateError.Connection))
                } else {
                    stateFLow.emit(State.Preparing)
                    Log.d(TAG, "startPreload: start")
                    // One task for each image name listed in Firestore that has no file of that
                    // name in the cache, covering the sticker catalogs and the default model.
                    val downBlocks = prepareStickerDownloadTasks()
                    // Progress is kept outside the flow, so each success listener builds the next
                    // count from the last value it reads.
                    val loadingState = AtomicReference(State.Loading(0, downBlocks.size))
                    // With nothing to download, the flow passes from Preparing straight to Success
                    // without any Loading state.
                    if (downBlocks.isNotEmpty()) {
                        stateFLow.emit(loadingState.get())
                    }
                    // Each download is an async child of the launched coroutine, so all files are
                    // requested at the same time rather than one after another.
                    downBlocks.forEach { task ->
                        val deferredResult = async {
                            // Download one file and publish the updated progress
                            suspendCoroutine<Unit> { continuation ->
                                task.from.getFile(task.to)
                                    .addOnSuccessListener {
                                        val current = loadingState.get()
                                        // Example: with total 4 and current 1, a finished download
                                        // stores and emits Loading(2, 4).
                                        loadingState.set(State.Loading(current.current + 1, current.total))
                                        // tryEmit does not suspend, so the update lands before
                                        // this download resumes and never after Success.
                                        stateFLow.tryEmit(loadingState.get())
                                        continuation.resume(Unit)
                                    }
                                    .addOnFailureListener { continuation.resumeWithException(it) }
                            }
                        }
                        tasks.add(deferredResult)
                    }
                    // Success is emitted only after every download has finished; any exception
                    // raised while waiting on them reaches the catch below and is published as an
                    // Error state.
                    tasks.joinAll()
                    tasks.forEach { it.await() }
                    stateFLow.emit(State.Success)
                    Log.d(TAG, "startPreload: finish")
                }
            } catch (throwable: Throwable) {
                // Timeouts and ConnectException become StateError.Connection; any other throwable
                // is wrapped in Unknown.
                stateFLow.emit(State.Error(throwable.toStateError()))
            } finally {
                // Runs on every outcome: cancelling the scope ends this preload, and any download
                // still active is cancelled as well.
                scope.cancel()
                tasks.forEach { if (it.isActive) it.cancel() }
            }
        }
        return stateFLow
    }

    /**
     * Builds the default emoji from the default-tucker model document. Each part comes from the
     * field under its type ordinal and is marked free, while the emoji geometry comes from the
     * document itself. A missing part or missing geometry throws IllegalStateException, which is
     * reported as FetchError.Server; timeouts and ConnectException map to Connection.
     */
    override suspend fun getDefaultEmoji(): StickerRepository.FetchResult<Emoji> {
        try {
            Log.d(TAG, "getDefaultEmoji")
            if (!isNetworkAvailable()) return StickerRepository.FetchResult.Error(StickerRepository.FetchError.Connection)
            val model = "default-tucker"
            val entities = getModelEntitiesMap(model)
            val files = createModelFilesMap(model)
            val stickers = mutableMapOf<StickerType, Sticker>()
            if (entities.isEmpty()) throw IllegalStateException()
            // Every StickerType, Head included, must have an entity, so the map needs one entry
            // for each type ordinal.
            StickerType.values().forEach { type ->
                val entity = entities.getOrElse(type.ordinal) { throw IllegalStateException() }
                // A part whose image is not in the cache gets an empty filePath instead of
                // failing.
                entity.filePath = files.getOrElse(entity.imageName) { null }?.absolutePath ?: ""
                // Default parts are always free, whatever the subscription state.
                entity.isFree = true
                stickers[type] = entity.toModel()
            }
            // The size and position of the whole emoji come from the document-level entity stored
            // under PLACE_HOLDER_MARKER.
            val headEntity = entities.getOrElse(Constants.PLACE_HOLDER_MARKER) { throw IllegalStateException() }
            val emoji = Emoji(
                width = headEntity.width,
                height = headEntity.height,
                xPosition = headEntity.xPosition,
                yPosition = headEntity.yPosition,
                hat = stickers.getOrElse(StickerType.Hat) { throw IllegalStateException() },
                head = stickers.getOrElse(StickerType.Head) { throw IllegalStateException() },
                eye = stickers.getOrElse(StickerType.Eye) { throw IllegalStateException() },
                ear = stickers.getOrElse(StickerType.Ear) { throw IllegalStateException() },
                mouth = stickers.getOrElse(StickerType.Mouth) { throw IllegalStateException() },
                body = stickers.getOrElse(StickerType.Body) { throw IllegalStateException() },
                accessory = stickers.getOrElse(StickerType.Accessory) { throw IllegalStateException() },
                text = stickers.getOrElse(StickerType.Text) { throw IllegalStateException() },
            )
            return StickerRepository.FetchResult.Success(emoji)
        } catch (e: Exception) {
            Log.e(TAG, "getDefaultEmoji: Error", e)
            return StickerRepository.FetchResult.Error(e.toLocalError())
        }
    }

    /**
     * Loads all entities of one type from Firestore and the cached files of its catalog, then
     * attaches each entity's local file path. Every entity must have a cached image of the same
     * name, so this call fails until the preload has downloaded those images.
     */
    override suspend fun getStickers(stickerType: StickerType): StickerRepository.FetchResult<List<Sticker>> = withContext(dispatcher) {
        try {
            if (!isNetworkAvailable()) return@withContext StickerRepository.FetchResult.Error(StickerRepository.FetchError.Connection)
            Log.d(TAG, "getStickers: ")
            val entitiesTask = getEntitiesByTypeAsync(stickerType)
            val filesTask = getFilesAsync(stickerType)
            val entities = entitiesTask.await().result
            val stickerFiles = filesTask.await().result
            // An empty server list or an empty cache directory throws, and the catch reports it as
            // FetchError.Server.
            if (entities.isEmpty() || stickerFiles.isEmpty()) throw IllegalStateException()
            // Keyed by file name, so each entity's imageName finds its file directly.
            val stickerFilesMap = stickerFiles.map { it.name to it.file }.toMap()
            val isUserSubscribed = subProvider.isSubscribed()
            val stickers = entities.map {
                it.filePath = stickerFilesMap.getOrElse(it.imageName) { throw IllegalStateException() }.absolutePath
                // Free stickers stay free, and a paid one becomes free only for a subscribed user;
                // e.g. isFree false with isSubscribed true gives isFree true.
                if (!it.isFree) it.isFree = isUserSubscribed
                it.toModel()
            }
            StickerRepository.FetchResult.Success(stickers)
        } catch (e: Exception) {
            Log.e(TAG, "getStickers: Error", e)
            StickerRepository.FetchResult.Error(e.toLocalError())
        }
    }

    /**
     * Fetches each type in collectionTypes order, one after another. The first error is returned
     * at once and the stickers already loaded are dropped, so a success always holds an entry for
     * all seven types.
     */
    override suspend fun getStickersMap(): StickerRepository.FetchResult<Map<StickerType, List<Sticker>>> {
        val stickersMap = mutableMapOf<StickerType, List<Sticker>>()
        collectionTypes.forEach { type ->
            when (val result = getStickers(type)) {
                is StickerRepository.FetchResult.Error<List<Sticker>> -> return StickerRepository.FetchResult.Error(result.error)
                is StickerRepository.FetchResult.Success<List<Sticker>> -> stickersMap[type] = result.value
            }
        }
        return StickerRepository.FetchResult.Success(stickersMap)
    }

    // --------------------------------------
    // - Download
    // --------------------------------------

    private suspend fun prepareStickerDownloadTasks(): List<StickerDownloadTask<StorageReference, File>> = withContext(dispatcher) {
        Log.d(TAG, "prepareStickerDownloadTasks: start")
        val tasks = mutableListOf<StickerDownloadTask<StorageReference, File>>()

        // Sticker images use the same folder name in Storage and in the cache; e.g. a missing Hat
        // image x.png is fetched from hats/x.png into the cache's hats/x.png.
        val stickerFilesToLoad = createMissingStickerImagesNameMap()
        stickerFilesToLoad.forEach { (stickerType, filesToLoad) ->
            if (filesToLoad.isNullOrEmpty()) return@forEach
            val catalogName = getParentCatalogName(stickerType)
            val originPath = storage.reference.child(catalogName)
            // Created before any download starts, so getFile has a directory to write into.
            val localDirectoryPath = File(cacheDirectory.path, catalogName).apply { if (!exists()) mkdir() }
            filesToLoad.forEach {
                val origin = originPath.child(it)
                val to = File(localDirectoryPath, it)
                tasks.add(StickerDownloadTask(origin, to))
            }
        }

        // Model images live in a folder named after the model, both in Storage and in the cache.
        val modelFilesToLoad = createMissingModelImagesNameMap()
        modelFilesToLoad.forEach { (modelName, filesToLoad) ->
            if (filesToLoad.isNullOrEmpty()) return@forEach
            val originPath = storage.reference.child(modelName)
            val localDirectoryPath = File(cacheDirectory.path, modelName).apply { if (!exists()) mkdir() }
            filesToLoad.forEach {
                // A name made of two quote characters is not treated as an image and gets no task.
                if (it == "\"\"") return@forEach
                val origin = originPath.child(it)
                val to = File(localDirectoryPath, it)
                tasks.add(StickerDownloadTask(origin, to))
            }
        }
        Log.d(TAG, "prepareStickerDownloadTasks: finish")
        tasks
    }

    /**
     * Lists the cached files for every StickerType, Head included. A type whose directory does not
     * exist maps to an empty list, so every type still gets a key.
     */
    private suspend fun createStickerFilesMap(): Map<StickerType, List<StickerFile>> {
        Log.d(TAG, "createFilesMap: start")
        val tasks = StickerType.values().map {
            getFilesAsync(it)
        }
        tasks.joinAll()
        val result = tasks.associate {
            val deferred = it.await()
            deferred.type to deferred.result
        }
        Log.d(TAG, "createFilesMap: finish")
        return result
    }

    /**
     * Maps file names to the regular files cached for a model; subdirectories are skipped, and a
     * missing directory gives an empty map.
     */
    private fun createModelFilesMap(model: String): Map<String, File> {
        Log.d(TAG, "getModelFilesMap: start")
        val localModelDirectory = File(cacheDirectory, model)
        val result = localModelDirectory.listFiles()
            ?.asSequence()
            ?.filterNotNull()
            ?.filter { it.isFile }
            ?.map { it.name to it }
            ?.toMap() ?: emptyMap()
        Log.d(TAG, "getModelFilesMap: finish")
        return result
    }

    /**
     * Wraps one catalog directory listing in a DeferredResult tagged with its type; listFiles
     * returns null when the directory is absent, and that becomes an empty list.
     */
    private suspend fun getFilesAsync(type: StickerType): Deferred<DeferredResult<List<StickerFile>>> = withContext(dispatcher) {
        async {
            // Files already cached locally for this sticker type
            val files = File(cacheDirectory, getParentCatalogName(type)).listFiles()
                ?.filterNotNull()
                ?.map { StickerFile(it.name, it) }
                ?: emptyList()
            DeferredResult(type, files)
        }
    }

    // --------------------------------------
    // - Download
    // --------------------------------------

    // --------------------------------------
    // - Firebase queries
    // --------------------------------------

    private suspend fun createEntitiesMap(): Map<StickerType, List<StickerEntity>> {
        // Queries Firestore once per catalog type and maps each type to its entities; a failure or
        // timeout in any query propagates to the caller.
        Log.d(TAG, "createEntitiesMap: start")
        val entitiesAsync = collectionTypes.map {
            getEntitiesByTypeAsync(it)
        }
        entitiesAsync.joinAll()
        val result = entitiesAsync.associate {
            val deferred = it.await()
            deferred.type to deferred.result
        }
        Log.d(TAG, "createEntitiesMap: finish")
        return result
    }

    /**
     * Reads one model document, parsing the whole document as the geometry entity and each part
     * from its own field named by getModelDocumentKey. Absent fields are left out of the map,
     * which getDefaultEmoji then treats as an error.
     */
    private suspend fun getModelEntitiesMap(model: String): Map<Int, StickerEntity> = withContext(dispatcher) {
        suspendCoroutineWithTimeout<Map<Int, StickerEntity>>(networkResponseTimeout) { continuation ->
            collectionReference.document(model).get()
                .addOnSuccessListener { document ->
                    // Model geometry is stored under -1, parts under their type ordinal
                    val entities = mutableMapOf<Int, StickerEntity>()
                    document.toObject(StickerEntity::class.java)?.let { entities[Constants.PLACE_HOLDER_MARKER] = it }
                    StickerType.values().forEach { type ->
                        document.get(getModelDocumentKey(type), StickerEntity::class.java)?.let {
                            entities[type.ordinal] = it
                        }
                    }
                    continuation.resume(entities)
                }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
    }

    /**
     * Tags the entities of one type, so that several results can be combined with associate.
     */
    private suspend fun getEntitiesByTypeAsync(type: StickerType): Deferred<DeferredResult<List<StickerEntity>>> = withContext(dispatcher) {
        async {
            DeferredResult(type, getEntitiesByType(type))
        }
    }

    /**
     * Entities are matched by enum ordinal, so reordering StickerType would change which documents
     * each type reads, as well as the ordinal keys used by getModelEntitiesMap. A reply slower
     * than networkResponseTimeout throws TimeoutCancellationException.
     */
    internal suspend fun getEntitiesByType(type: StickerType): List<StickerEntity> =
        suspendCoroutineWithTimeout(networkResponseTimeout) { continuation ->
            collectionReference.whereEqualTo("type", type.ordinal).get()
                .addOnSuccessListener { snapshot ->
                    continuation.resume(snapshot.toObjects(StickerEntity::class.java))
                }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }

    /**
     * Folder name used both in Storage and under the cache directory for a type's images.
     */
    internal fun getParentCatalogName(type: StickerType): String = when (type) {
        StickerType.Hat -> "hats"
        StickerType.Head -> "head"
        StickerType.Eye -> "eyes"
        StickerType.Ear -> "ears"
        StickerType.Mouth -> "mouth"
        StickerType.Body -> "body"
        StickerType.Accessory -> "accessories"
        StickerType.Text -> "text"
    }

    /**
     * Field name of a part inside a model document; it matches the catalog name except for Hat,
     * which is singular here.
     */
    internal fun getModelDocumentKey(type: StickerType): String = when (type) {
        StickerType.Hat -> "hat"
        StickerType.Head -> "head"
        StickerType.Eye -> "eyes"
        StickerType.Ear -> "ears"
        StickerType.Mouth -> "mouth"
        StickerType.Body -> "body"
        StickerType.Accessory -> "accessories"
        StickerType.Text -> "text"
    }

    // --------------------------------------
    // - Firebase queries
    // --------------------------------------

    // --------------------------------------
    // - Data analysis
    // --------------------------------------

    private suspend fun createMissingStickerImagesNameMap(): Map<StickerType, List<String>> = withContext(dispatcher) {
        // Works out, for each catalog type, which image names listed in Firestore have no cached
        // file. A type missing from either map is skipped, though createStickerFilesMap gives
        // every type a key.
        Log.d(TAG, "createMissingFilesNameMap: start")
        val missingFilesNameAsync = mutableListOf<Deferred<DeferredResult<List<String>>>>()
        val storageFiles = createStickerFilesMap()
        val serverFiles = createEntitiesMap()
        collectionTypes.forEach { type ->
            val serverStickerList = serverFiles[type] ?: return@forEach
            val storageImageNamesList = storageFiles[type] ?: return@forEach
            missingFilesNameAsync.add(getMissingFilesNameAsync(type, serverStickerList, storageImageNamesList))
        }
        missingFilesNameAsync.joinAll()
        val result = missingFilesNameAsync.associate {
            val deferred = it.await()
            deferred.type to deferred.result
        }
        Log.d(TAG, "createMissingFilesNameMap: finish")
        result
    }

    /**
     * Runs the same check for the default model: every entity in its document, geometry included,
     * is compared with the files in its cache folder. The Head tag on the result is not used,
     * because the returned map is keyed by model name.
     */
    private suspend fun createMissingModelImagesNameMap(): Map<String, List<String>> = withContext(dispatcher) {
        Log.d(TAG, "createMissingModelImagesNameMap: start")
        val modelName = "default-tucker"
        val entities = getModelEntitiesMap(modelName).values.toList()
        val stickerFiles = createModelFilesMap(modelName).map { StickerFile(it.key, it.value) }
        val missedFilesNameDeferred = getMissingFilesNameAsync(StickerType.Head, entities, stickerFiles).await()
        Log.d(TAG, "createMissingModelImagesNameMap: finish")
        mapOf(modelName to missedFilesNameDeferred.result)
    }

    /**
     * Keeps server order and duplicates; e.g. entities [a.png, b.png, b.png] checked against
     * cached [a.png] give [b.png, b.png].
     */
    private suspend fun getMissingFilesNameAsync(
        stickerType: StickerType,
        stickerEntities: List<StickerEntity>,
        stickerFiles: List<StickerFile>
    ): Deferred<DeferredResult<List<String>>> = withContext(dispatcher) {
        async {
            // Image names known on the server but not yet cached locally
            val storedNames = stickerFiles.map { it.name }.toSet()
            val missingNames = stickerEntities.map { it.imageName }.filter { it !in storedNames }
            DeferredResult(stickerType, missingNames)
        }
    }

    // --------------------------------------
    // - Data analysis
    // --------------------------------------

    // --------------------------------------
    // - Stuff
    // --------------------------------------

    private fun Throwable.toStateError(): StateError = when (this) {
        is TimeoutCancellationException -> StateError.Connection
        is ConnectException -> StateError.Connection
        else -> StateError.Unknown(this)
    }

    /**
     * Same mapping as toStateError but for the FetchResult API, except that every other exception,
     * including the IllegalStateException thrown for missing data, becomes FetchError.Server.
     */
    private fun Throwable.toLocalError(): StickerRepository.FetchError = when (this) {
        is TimeoutCancellationException -> StickerRepository.FetchError.Connection
        is ConnectException -> StickerRepository.FetchError.Connection
        else -> StickerRepository.FetchError.Server
    }

    /**
     * Is Internet connected?
     * @return [Boolean]
     */
    private fun isNetworkAvailable(): Boolean {
        // Looks only at the active network; when there is none, the method returns false.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * Runs a callback-based request under withTimeout; suspendCancellableCoroutine lets the
     * timeout cancel the wait, which then throws TimeoutCancellationException after timeout
     * milliseconds.
     */
    private suspend inline fun <T> suspendCoroutineWithTimeout(
        timeout: Long,
        crossinline block: (Continuation<T>) -> Unit
    ): T {
        return withTimeout(timeout) {
            suspendCancellableCoroutine { block(it) }
        }
    }
    // --------------------------------------
    // - Stuff
    // --------------------------------------

    companion object {
        private const val TAG = "StickerRepository"
    }
}
