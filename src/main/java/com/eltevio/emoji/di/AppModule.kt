/*
 * Declares three Koin modules that build the app's object graph: view models, a Retrofit API
 * client, and billing, indexing and emoji storage services. Each definition runs only when Koin
 * first resolves it, so the order of declarations does not matter. Constructor arguments come from
 * get(), so every requested type must be registered in a loaded module. Several interfaces are
 * bound to one shared concrete singleton, so callers of any of them act on the same state.
 */
package com.eltevio.emoji.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tms.mitch1.util.LiveDataCallAdapterFactory
import com.eltevio.emoji.billing.DefaultPurchaseClient
import com.eltevio.emoji.billing.DefaultPurchasePreferences
import com.eltevio.emoji.billing.PurchaseClient
import com.eltevio.emoji.billing.PurchasePreferences
import com.eltevio.emoji.emojiMaker.data.EmojiPersistenceManager
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository
import com.eltevio.emoji.emojiMaker.data.SubscriptionInfoProviderDelegate
import com.eltevio.emoji.emojiMaker.domain.EmojiMakePreferences
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.FavoriteEmojiRepository
import com.eltevio.emoji.emojiMaker.domain.StickerRepository
import com.eltevio.emoji.emojiMaker.domain.SubscriptionInfoProvider
import com.eltevio.emoji.emojiMaker.presenter.adjust.EmojiAdjustViewModel
import com.eltevio.emoji.emojiMaker.presenter.detail.EmojiDetailViewModel
import com.eltevio.emoji.emojiMaker.presenter.main.EmojiMainViewModel
import com.eltevio.emoji.emojiMaker.presenter.make.EmojiMakerViewModel
import com.eltevio.emoji.favScreen.favViewModel
import com.eltevio.emoji.gboard.AppIndexingUtil
import com.eltevio.emoji.gboard.GboardSelectViewModel
import com.eltevio.emoji.gboard.StickerIndexingService
import com.eltevio.emoji.gifScreen.gifViewModel
import com.eltevio.emoji.itemScreen.ItemDetailsViewModel
import com.eltevio.emoji.mainScreen.mainViewModel
import com.eltevio.emoji.splash.SplashViewModel
import com.eltevio.emoji.utils.ActivityLifecycleAware
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.LocalStorage
import com.eltevio.emoji.utils.StorageSharedPreference
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val viewModelModule = module {
    // Local helpers used only by the two single definitions at the end of this module.
    fun provideSharedStorage(context: Context): StorageSharedPreference {
        return StorageSharedPreference(context)
    }

    fun provideLocalStorage(
        preference: StorageSharedPreference
    ): LocalStorage {
        return LocalStorage(preference)
    }

    viewModel {
        // Each get() is matched by the parameter's declared type, so that type must have exactly
        // one unqualified binding.
        mainViewModel(
            androidContext(),
            get(),
            get(),
        )
    }

    viewModel { gifViewModel(androidContext(), get()) }
    viewModel { favViewModel(androidContext(),get()) }

    viewModel { ItemDetailsViewModel(get(),androidContext()) }
    viewModel { GboardSelectViewModel(androidContext(),get()) }

    viewModel { EmojiAdjustViewModel(
        preferences = get(),
        emojiRepository = get(),
    ) }

    viewModel {
        EmojiDetailViewModel(
            emojiRepository = get(),
            favoritesRepository = get(),
        )
    }

    viewModel {
        EmojiMakerViewModel(
            emojiRepository = get(),
            stickerRepository = get(),
        )
    }

    viewModel {
        EmojiMainViewModel(
            emojiRepository = get(),
            subscriptionProvider = get(),
        )
    }

    viewModel {
        SplashViewModel(stickerRepository = get())
    }

    // One StorageSharedPreference for the whole app; the LocalStorage single below wraps this same
    // instance.
    single {
        provideSharedStorage(androidContext())
    }

    single { provideLocalStorage(get()) }
}

val retrofitModule = module {
    fun provideApi(builder: Retrofit.Builder): ApiService {
        return builder.build().create(ApiService::class.java)
    }

    fun provideGson(): Gson {
        // Only fields marked with @Expose are read or written; any field without it is silently
        // skipped in both directions.
        return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
    }

    fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        // callTimeout caps the whole call, so a slow response is cut off at 2 minutes even if it
        // never stalls for the 30-second read limit.
        val client = OkHttpClient.Builder()
            .callTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        // Call adapter factories are tried in the order they are added, and this one comes before
        // Retrofit's built-in adapters.
        return Retrofit.Builder().baseUrl(Constants.BASE_URL).client(client)
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    // Registered under the "API" qualifier, so an unqualified get<Retrofit.Builder>() would fail;
    // provideApi below asks for the same name.
    single(named("API")) { provideRetrofitBuilder(get()) }
    single { provideGson() }
    // Because ApiService is a single, build() runs once and every caller shares one Retrofit
    // instance and OkHttp client.
    single { provideApi(get(named("API"))) }
}

val otherModule = module {
    // factory gives a new AppIndexingUtil on each resolution, unlike the singles below.
    factory {
        AppIndexingUtil(
            androidContext(),
            localStorage = get()
        )
    }
    factory { StickerIndexingService() }

    single<PurchasePreferences> {
        DefaultPurchasePreferences(androidContext())
    }

    single {
        DefaultPurchaseClient(preferences = get())
    }

    // Resolves the DefaultPurchaseClient singleton, so lifecycle callbacks and PurchaseClient
    // calls reach the same object.
    single<ActivityLifecycleAware> {
        get<DefaultPurchaseClient>()
    }

    single<PurchaseClient> {
        get<DefaultPurchaseClient>()
    }

    single<EmojiPersistenceManager> {
        EmojiPersistenceManager(
            favoritesStorage = get(),
            context = get(),
        )
    }

    // EmojiRepository, EmojiMakePreferences and FavoriteEmojiRepository all resolve to the one
    // EmojiPersistenceManager.
    single<EmojiRepository> {
        get<EmojiPersistenceManager>()
    }

    single<EmojiMakePreferences> {
        get<EmojiPersistenceManager>()
    }

    single<FavoriteEmojiRepository> {
        get<EmojiPersistenceManager>()
    }

    single<SubscriptionInfoProvider> {
        SubscriptionInfoProviderDelegate(
            context = get(),
        )
    }

    // Declared before FireBaseStickerRepository, which works because resolution is lazy; both
    // bindings return the same instance.
    single<StickerRepository> {
        get<FireBaseStickerRepository>()
    }

    single {
        FireBaseStickerRepository(
            context = get(),
            subProvider = get(),
        )
    }
}
