/*
 * Converts newsfeed data-layer models into app-level NewsFeedItem types. Each extension function
 * copies the model's top-level fields (id, feedType, publishDate, title, order) and fields of its
 * details object into one target type. Where the target has openExternal, it is set to the inverse
 * of useWebWrapper. mapItem checks the model's runtime type to pick the matching mapper and throws
 * for a type it does not list. The function names do not follow the target types (for example,
 * mapPollItem builds a NewsFeedVideo), so choose a mapper by its receiver and result. Every call
 * builds a new object, and no state is shared.
 */
package app.newsfeed.mapper

import app.newsfeed.DiscountCode
import app.newsfeed.NewsFeedEvent
import app.newsfeed.NewsFeedGoodPrice
import app.newsfeed.NewsFeedImage
import app.newsfeed.NewsFeedItem
import app.newsfeed.NewsFeedPartnerBenefit
import app.newsfeed.NewsFeedPurchase
import app.newsfeed.NewsFeedSpecialPoll
import app.newsfeed.NewsFeedStoreNews
import app.newsfeed.NewsFeedStoreOffer
import app.newsfeed.NewsFeedStoreSpecial
import app.newsfeed.NewsFeedSurvey
import app.newsfeed.NewsFeedText
import app.newsfeed.NewsFeedVideo
import app.newsfeed.NewsFeedWeeklyGoodPrice
import com.ixtafen.newsfeed.data.models.DiscountCodeTypeModel
import com.ixtafen.newsfeed.domain.models.DiscountCodeType
import newsfeed.models.NewsFeedEventModel
import newsfeed.models.NewsFeedGoodPriceModel
import newsfeed.models.NewsFeedImageModel
import newsfeed.models.NewsFeedItem as NewsFeedItemModel
import newsfeed.models.NewsFeedPartnerBenefitModel
import newsfeed.models.NewsFeedPurchaseModel
import newsfeed.models.NewsFeedSpecialPollModel
import newsfeed.models.NewsFeedStoreNewsModel
import newsfeed.models.NewsFeedStoreOfferModel
import newsfeed.models.StoreSpecialModel as NewsFeedStoreSpecialModel
import newsfeed.models.NewsFeedSurveyModel
import newsfeed.models.NewsFeedTextModel
import newsfeed.models.NewsFeedVideoModel
import newsfeed.models.NewsFeedWeeklyGoodPriceModel

/**
 * Text items keep topMessage as their body. openExternal is the inverse of useWebWrapper, as in
 * every mapper here.
 */
fun NewsFeedTextModel.mapTipItem() =
    NewsFeedText(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        topMessage = details.topMessage,
        buttonText = details.buttonText,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
    )

/**
 * mapPromoItem builds a NewsFeedImage. It carries the text item's fields plus bottomMessage and
 * imageUrl, and it keeps topMessage, which the store-type mappers below drop. For example, details
 * with useWebWrapper = true give openExternal = false.
 */
fun NewsFeedImageModel.mapPromoItem() =
    NewsFeedImage(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        topMessage = details.topMessage,
        bottomMessage = details.bottomMessage,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
    )

/**
 * The model's imageUrl is the preview image; videoUrl is passed separately.
 */
fun NewsFeedVideoModel.mapPollItem() =
    NewsFeedVideo(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        topMessage = details.topMessage,
        bottomMessage = details.bottomMessage,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
    )

/**
 * No store is attached here; storeId and receiptId come straight from details.
 */
fun NewsFeedPurchaseModel.mapBannerItem() =
    NewsFeedPurchase(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        topMessage = details.topMessage,
        buttonText = details.buttonText,
        storeId = details.storeId,
        receiptId = details.receiptId,
        store = null,
    )

/**
 * mapHeroItem builds a NewsFeedSpecialPoll. Its fields match the store-type mappers below except
 * that it has no storeId. It drops topMessage and keeps bottomMessage, labelText, isBoardContent
 * and the start and end dates as given.
 */
fun NewsFeedSpecialPollModel.mapHeroItem() =
    NewsFeedSpecialPoll(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * The store-type mappers from here on share one field layout; startDate and endDate are copied
 * unchanged and the store is attached later.
 */
fun NewsFeedStoreSpecialModel.mapVideoItem() =
    NewsFeedStoreSpecial(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapStoryItem builds a NewsFeedSurvey with exactly the shared store layout. It reads nothing
 * survey-specific, so any field added to the survey details is dropped unless it is mapped here
 * explicitly.
 */
fun NewsFeedSurveyModel.mapStoryItem() =
    NewsFeedSurvey(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapSpotlightItem builds a NewsFeedStoreOffer. Its body matches the other store-type mappers
 * field for field, so a change to the shared layout must be repeated in all seven: mapVideoItem,
 * mapStoryItem, mapSpotlightItem, mapDealItem, mapCouponItem, mapEventItem and mapOfferItem.
 */
fun NewsFeedStoreOfferModel.mapSpotlightItem() =
    NewsFeedStoreOffer(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapDealItem is the mapper for NewsFeedEventModel and produces a NewsFeedEvent. The function
 * named mapEventItem maps the weekly good-price model, so pick a mapper by its receiver type
 * rather than its name.
 */
fun NewsFeedEventModel.mapDealItem() =
    NewsFeedEvent(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapCouponItem maps NewsFeedGoodPriceModel to NewsFeedGoodPrice using the shared store layout.
 * storeId is copied as given, with no lookup and no check that the store exists.
 */
fun NewsFeedGoodPriceModel.mapCouponItem() =
    NewsFeedGoodPrice(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapEventItem maps the weekly variant, NewsFeedWeeklyGoodPriceModel, to NewsFeedWeeklyGoodPrice.
 * The two good-price types are separate classes with separate branches in mapItem, even though
 * their mappers copy the same fields.
 */
fun NewsFeedWeeklyGoodPriceModel.mapEventItem() =
    NewsFeedWeeklyGoodPrice(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * mapOfferItem maps NewsFeedStoreNewsModel to NewsFeedStoreNews. Like every store-type mapper, it
 * inverts the flag, so details with useWebWrapper = false give openExternal = true.
 */
fun NewsFeedStoreNewsModel.mapOfferItem() =
    NewsFeedStoreNews(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        bottomMessage = details.bottomMessage,
        storeId = details.storeId,
        buttonText = details.buttonText,
        imageUrl = details.imageUrl,
        videoUrl = details.videoUrl,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        labelText = details.labelText,
        isBoardContent = details.isBoardContent,
        startDate = details.startDate,
        endDate = details.endDate,
    )

/**
 * externalId and analyticsId come from the model itself, not from details. The announced start
 * and the expiration date become startDate and endDate.
 */
fun NewsFeedPartnerBenefitModel.mapArticleItem() =
    NewsFeedPartnerBenefit(
        id = id,
        feedType = feedType,
        publishDate = publishDate,
        title = title,
        order = order,
        externalId = externalId,
        analyticsId = analyticsId,
        subtitle = details.subTitle,
        category = details.category,
        imageUrl = details.imageUrl,
        detailsImageUrl = details.detailsImageUrl,
        logoUrl = details.logoUrl,
        detailsContent = details.detailsContent,
        discountCode = details.discountCode?.let {
            // This when has no else branch, so it compiles only while these three cases cover
            // every DiscountCodeTypeModel value. Any new value needs its own branch here before
            // the code builds.
            val type = when (it.type) {
                DiscountCodeTypeModel.PLAIN -> DiscountCodeType.PLAIN
                DiscountCodeTypeModel.QR_CODE -> DiscountCodeType.QR_CODE
                DiscountCodeTypeModel.BAR_CODE -> DiscountCodeType.BAR_CODE
            }
            // The code is uppercased with Kotlin's locale-invariant uppercase(), so "save10"
            // becomes "SAVE10". When details.discountCode is null, ?.let skips this block and the
            // result's discountCode stays null.
            DiscountCode(
                code = it.code.uppercase(),
                type = type,
            )
        },
        terms = details.terms,
        isTeaser = details.isTeaser,
        buttonText = details.buttonText,
        externalUrl = details.externalUrl,
        openExternal = !details.useWebWrapper,
        startDate = details.announcedStartDate,
        endDate = details.expirationDate,
    )

/**
 * Picks a mapper from the model's runtime type. Kotlin takes the first matching is branch, so if
 * one listed model type extends another, the earlier branch wins and the order matters. A model
 * type not listed here reaches else and throws IllegalArgumentException instead of being skipped,
 * so every new model subtype must be added here.
 */
internal fun NewsFeedItemModel.mapItem(): NewsFeedItem =
    when (this) {
        is NewsFeedTextModel -> this.mapTipItem()
        is NewsFeedImageModel -> this.mapPromoItem()
        is NewsFeedVideoModel -> this.mapPollItem()
        is NewsFeedPurchaseModel -> this.mapBannerItem()
        is NewsFeedSpecialPollModel -> this.mapHeroItem()
        is NewsFeedStoreNewsModel -> this.mapOfferItem()
        is NewsFeedStoreOfferModel -> this.mapSpotlightItem()
        is NewsFeedStoreSpecialModel -> this.mapVideoItem()
        is NewsFeedSurveyModel -> this.mapStoryItem()
        is NewsFeedEventModel -> this.mapDealItem()
        is NewsFeedGoodPriceModel -> this.mapCouponItem()
        is NewsFeedWeeklyGoodPriceModel -> this.mapEventItem()
        is NewsFeedPartnerBenefitModel -> this.mapArticleItem()
        else -> throw IllegalArgumentException("Unknown News Feed item")
    }
