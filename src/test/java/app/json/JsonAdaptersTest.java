/*
 * Round-trips JSON through a Moshi instance built with the app's adapters, checking wire key
 * names, how absent keys read, and which bodies read as null. Each test reads a server-shaped
 * string and asserts selected properties. It then writes the object back and reads it again,
 * expecting an equal value. The enum test also sets the defaulted OrderStatus adapter against the
 * plain one from EnumAdapters.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.order.OrderStatus;
import com.lanrono.blinkandroid.core.reverie.common.Insurance;
import com.lanrono.blinkandroid.core.reverie.common.Pharmacy;
import com.lanrono.blinkandroid.cvo.network.account.VerifyRequest;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import org.junit.Test;

/**
 * Server-shaped bodies read through the app's own adapters (the factories and enum adapters
 * that NetworkModule registers, and the checked-in generated adapters) and written back.
 */
public class JsonAdaptersTest {
    /**
     * createWithDefault binds the OrderStatus adapter to that exact type with UNKNOWN as its
     * fallback. The two factories are offered every other type and take the ones they handle.
     */
    private final Moshi moshi = new Moshi.Builder()
            .add(OrderStatus.class, EnumAdapters.INSTANCE.createWithDefault(OrderStatus.class, OrderStatus.UNKNOWN))
            .add(PharmacyJsonAdapter.Factory.INSTANCE)
            .add(AddressJsonAdapter.Factory.INSTANCE)
            .build();

    @Test
    public void pharmacyReadsAndWritesBack() throws Exception {
        JsonAdapter<Pharmacy> adapter = moshi.adapter(Pharmacy.class);
        // The keys are snake_case (phone_number, address_1, zip_code), and address_2 and the
        // pharmacy flag are left out, so the asserts below show how absent keys come out.
        Pharmacy pharmacy = adapter.fromJson("{\"npi\":\"1003000126\",\"phone_number\":\"5550100\","
                + "\"address\":{\"address_1\":\"1 Main St\",\"city\":\"Springfield\",\"state\":\"IL\","
                + "\"zip_code\":\"62701\"},\"hours\":\"9-5\"}");
        assertEquals("1003000126", pharmacy.getNpi());
        assertEquals("Springfield", pharmacy.getAddress().getCity());
        assertNull(pharmacy.getAddress().getAddress2());
        // The flag absent from the body reads as FALSE, not null.
        assertEquals(Boolean.FALSE, pharmacy.isPriviaPharmacy());
        // Equality after writing and re-reading holds only if the keys the adapter writes are the
        // same ones it reads.
        assertEquals(pharmacy, adapter.fromJson(adapter.toJson(pharmacy)));

        // An address without its city, or a pharmacy without npi, reads as no pharmacy.
        assertNull(adapter.fromJson("{\"npi\":\"1\",\"address\":{\"address_1\":\"1 Main St\","
                + "\"state\":\"IL\",\"zip_code\":\"62701\"}}"));
        // Here the address is complete and only npi is missing, so the null comes from the
        // pharmacy-level check.
        assertNull(adapter.fromJson("{\"address\":{\"address_1\":\"1 Main St\",\"city\":\"X\","
                + "\"state\":\"IL\",\"zip_code\":\"62701\"}}"));
    }

    @Test
    public void enumsReadByWireNameWithFallback() throws Exception {
        JsonAdapter<OrderStatus> status = moshi.adapter(OrderStatus.class);
        assertEquals(OrderStatus.PAYMENT_APPROVED, status.fromJson("\"payment_approved\""));
        // An unrecognised wire name gives the default passed at registration instead of an error.
        assertEquals(OrderStatus.UNKNOWN, status.fromJson("\"on_the_moon\""));
        // A JSON null stays null; the default applies only to unknown strings.
        assertNull(status.fromJson("null"));
        assertEquals("\"payment_approved\"", status.toJson(OrderStatus.PAYMENT_APPROVED));
        // The adapter from create has no default, so the same unknown name reads as null.
        assertNull(EnumAdapters.INSTANCE.create(OrderStatus.class).fromJson("\"on_the_moon\""));
    }

    @Test
    public void generatedAdaptersKeepTheWireNames() throws Exception {
        JsonAdapter<Insurance> insurance = moshi.adapter(Insurance.class);
        // All six keys are snake_case; is_verified must land in isVerified for the next assert.
        Insurance read = insurance.fromJson("{\"is_primary\":true,\"member_id\":\"M1\",\"rx_bin\":\"610014\","
                + "\"rx_group\":\"G\",\"rx_pcn\":\"P\",\"is_verified\":true}");
        assertEquals(Boolean.TRUE, read.isVerified());
        assertEquals(read, insurance.fromJson(insurance.toJson(read)));

        JsonAdapter<VerifyRequest> verify = moshi.adapter(VerifyRequest.class);
        VerifyRequest request = new VerifyRequest("sms", "m-42", "5550100");
        // The exact expected string fixes both the key names and their order: method, mask_id,
        // contact.
        assertEquals("{\"method\":\"sms\",\"mask_id\":\"m-42\",\"contact\":\"5550100\"}", verify.toJson(request));
        assertEquals(request, verify.fromJson(verify.toJson(request)));
    }
}
