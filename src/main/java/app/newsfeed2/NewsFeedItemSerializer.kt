/*
 * Chooses how a news-feed JSON element is decoded by looking at its content first. The string in
 * its "feedType" field selects the concrete model's serializer, and that serializer then reads the
 * whole element.
 */
package app.newsfeed2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import newsfeed.models.NewsFeedEventModel
import newsfeed.models.NewsFeedGoodPriceModel
import newsfeed.models.NewsFeedImageModel
import newsfeed.models.NewsFeedItem
import newsfeed.models.NewsFeedPartnerBenefitModel
import newsfeed.models.NewsFeedPurchaseModel
import newsfeed.models.NewsFeedSpecialPollModel
import newsfeed.models.NewsFeedStoreNewsModel
import newsfeed.models.NewsFeedStoreOfferModel
import newsfeed.models.NewsFeedSurveyModel
import newsfeed.models.NewsFeedTextModel
import newsfeed.models.NewsFeedUnknownModel
import newsfeed.models.NewsFeedVideoModel
import newsfeed.models.NewsFeedWeeklyGoodPriceModel
import newsfeed.models.StoreSpecialModel

/**
 * Picks the model of a feed element by its "feedType" field; a type this app does not know is read
 * as NewsFeedUnknownModel (its common fields only), which the repository drops.
 */
object NewsFeedItemSerializer : JsonContentPolymorphicSerializer<NewsFeedItem>(NewsFeedItem::class) {

    /**
     * Matching is exact and case-sensitive: {"feedType":"Video"} gives NewsFeedVideoModel, while
     * "video", a missing key, a JSON null or a number such as 5 (content "5") all fall to
     * NewsFeedUnknownModel. jsonObject throws if the element is not an object, and jsonPrimitive
     * throws if feedType holds an object or array, so such input fails decoding instead of
     * becoming unknown. A new feed type needs its own branch here, or it decodes as unknown.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<NewsFeedItem> =
        when (element.jsonObject["feedType"]?.jsonPrimitive?.contentOrNull) {
            "Text" -> NewsFeedTextModel.serializer()
            "Image" -> NewsFeedImageModel.serializer()
            "Video" -> NewsFeedVideoModel.serializer()
            "Purchase" -> NewsFeedPurchaseModel.serializer()
            "SpecialPoll" -> NewsFeedSpecialPollModel.serializer()
            "StoreNews" -> NewsFeedStoreNewsModel.serializer()
            "StoreOffer" -> NewsFeedStoreOfferModel.serializer()
            "StoreSpecial" -> StoreSpecialModel.serializer()
            "Survey" -> NewsFeedSurveyModel.serializer()
            "Event" -> NewsFeedEventModel.serializer()
            "GoodPrice" -> NewsFeedGoodPriceModel.serializer()
            "WeeklyGoodPrice" -> NewsFeedWeeklyGoodPriceModel.serializer()
            "PartnerBenefit" -> NewsFeedPartnerBenefitModel.serializer()
            else -> NewsFeedUnknownModel.serializer()
        }
}
