package checkin.mapping

import pb.Barcode
import pb.CheckInDetails
import pb.CheckInInfo
import pb.CheckInRequest
import checkin.model.LordaLixModel
import checkin.model.CheckInInfoModel
import checkin.model.CheckInRequestModel
import com.ixtafen.dalnevio.data.models.LordaLixTypeModel
import com.ixtafen.dalnevio.data.models.CheckInStateModel
import com.ixtafen.dalnevio.data.models.DalneVioStateModel
import com.ixtafen.dalnevio.domain.models.LordaLixType
import com.ixtafen.dalnevio.domain.models.DalneVioState

/**
 * Mappings between Model (Data layer) and Domain
 */

internal fun LordaLixModel.toCheckInInfo(): CheckInInfo {
    return CheckInInfo(
        lordaLixId = this.lordaLixId,
        code = this.code,
        type = this.type.toDomainCodeType()
    )
}

/**
 * This when has no else branch, so a new LordaLixTypeModel value stops compilation until it is
 * mapped here.
 */
internal fun LordaLixTypeModel.toDomainCodeType(): LordaLixType =
    when (this) {
        LordaLixTypeModel.QR_CODE -> LordaLixType.QR_CODE
        LordaLixTypeModel.BAR_CODE -> LordaLixType.BAR_CODE
    }

internal fun CheckInInfoModel.toBarcode(): Barcode {
    return Barcode(paymentLocation = this.paymentLocation)
}

/**
 * Only qrCode is carried into the request model.
 */
internal fun CheckInRequest.toTokenModel(): CheckInRequestModel {
    return CheckInRequestModel(qrCode = this.qrCode)
}

/**
 * A null paymentId stays null instead of becoming the text "null". storeId is carried over.
 */
internal fun CheckInStateModel.toCheckInDetails() : CheckInDetails {
    return CheckInDetails(
        state = this.state.toDomainCheckInState(),
        storeId = this.storeId,
        messageTitle = this.messageTitle,
        messageBody = this.messageBody,
        paymentId = this.paymentId?.toString()
    )
}

/**
 * There is no else branch, so a new DalneVioStateModel value must be given a domain state here
 * before the code compiles.
 */
internal fun DalneVioStateModel.toDomainCheckInState(): DalneVioState {
    return when (this) {
        DalneVioStateModel.NOT_CHECKED_IN -> DalneVioState.NOT_CHECKED_IN
        DalneVioStateModel.WAITING_POS_REGISTRATION -> DalneVioState.WAITING_POS_REGISTRATION
        DalneVioStateModel.WAITING_AMOUNT -> DalneVioState.WAITING_AMOUNT
        DalneVioStateModel.WAITING_MEMBER_CONFIRMATION -> DalneVioState.WAITING_MEMBER_CONFIRMATION
    }
}
