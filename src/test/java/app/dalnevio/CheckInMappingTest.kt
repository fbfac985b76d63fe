/*
 * Plain JVM checks, with no Robolectric or server, of how the check-in data models map to the
 * app's domain models through toCheckInDetails and toCheckInInfo.
 */
package app.dalnevio

import checkin.mapping.toCheckInDetails
import checkin.mapping.toCheckInInfo
import checkin.model.LordaLixModel
import com.ixtafen.dalnevio.data.models.CheckInStateModel
import com.ixtafen.dalnevio.data.models.DalneVioStateModel
import com.ixtafen.dalnevio.data.models.LordaLixTypeModel
import com.ixtafen.dalnevio.domain.models.DalneVioState
import com.ixtafen.dalnevio.domain.models.LordaLixType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Rules the POS check-in rests on: how the check-in API's answers read in the app. */
class CheckInMappingTest {

    @Test
    fun everyApiStateHasItsAppStateAndThePaymentIdIsHandedOn() {
        // Maps every API state in declaration order. The expected list below pairs them position
        // by position, so adding or reordering enum values changes this test.
        val states = DalneVioStateModel.values().map { CheckInStateModel(it, "store-1", paymentId = "pay-1").toCheckInDetails() }
        assertEquals(
            listOf(DalneVioState.NOT_CHECKED_IN, DalneVioState.WAITING_POS_REGISTRATION, DalneVioState.WAITING_AMOUNT, DalneVioState.WAITING_MEMBER_CONFIRMATION),
            states.map { it.state },
        )
        // Index 3 is WAITING_MEMBER_CONFIRMATION, and it must keep the store and payment ids.
        assertEquals("store-1", states[3].storeId)
        assertEquals("pay-1", states[3].paymentId)
        // A state model built without a payment id maps to a null paymentId.
        assertNull(CheckInStateModel(DalneVioStateModel.WAITING_AMOUNT).toCheckInDetails().paymentId)
    }

    @Test
    fun aCheckInCodeKeepsItsIdValueAndKind() {
        val qr = LordaLixModel("code-1", "CHECKIN:1", LordaLixTypeModel.QR_CODE).toCheckInInfo()
        val bar = LordaLixModel("code-2", "200000000019", LordaLixTypeModel.BAR_CODE).toCheckInInfo()
        assertEquals(listOf("code-1", "code-2"), listOf(qr.lordaLixId, bar.lordaLixId))
        assertEquals(listOf(LordaLixType.QR_CODE, LordaLixType.BAR_CODE), listOf(qr.type, bar.type))
        // The bar code's value passes through unchanged as its code.
        assertEquals("200000000019", bar.code)
    }
}
