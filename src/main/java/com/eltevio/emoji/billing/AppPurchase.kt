/*
 * Catalogue of purchasable items, each a singleton object holding its store SKU string. One-time
 * products and recurring subscriptions are split into two sealed subclasses, so callers can branch
 * on the kind with an exhaustive when. Each level's entities() returns its items in a fixed order.
 */
package com.eltevio.emoji.billing

sealed class AppPurchase(val sku: String) {
    companion object {
        /**
         * Products come before subscriptions, so the combined list has seven entries: four
         * products, then three subscriptions.
         */
        fun entities(): List<AppPurchase> = Product.entities() + Subscription.entities()
    }

    sealed class Product(sku: String) : AppPurchase(sku) {
        companion object {
            /**
             * The list order differs from the declaration order below, because AllEmojiPack is
             * listed third.
             */
            fun entities(): List<Product> = listOf(
                FortyEmojiPack,
                FortySixEmojiPack,
                AllEmojiPack,
                AnimPack
            )
        }


        object AllEmojiPack: Product("maximojis_subscription_emojy_pack_three")

        object FortyEmojiPack: Product("maximojis_subscription_emojy_pack_one")

        object FortySixEmojiPack: Product("maximojis_subscription_emojy_pack_two")

        object AnimPack: Product("maximojis_subscription_emojy_pack_anim")

    }

    sealed class Subscription(sku: String) : AppPurchase(sku) {
        companion object {
            fun entities(): List<Subscription> = listOf(
                Month,
                SixMonth,
                Annual
            )
        }

        object Month : Subscription("maximojis_subscription")

        object SixMonth : Subscription("subscription_item_six_months")

        object Annual : Subscription("maximojis_subscription_one_year")
    }
}
