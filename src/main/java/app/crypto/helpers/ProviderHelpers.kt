/*
 * Holds small static helpers for four jobs: building strings with StringBuilder, reading values
 * from BouncyCastle ASN.1 structures, registering algorithm entries on a ConfigurableProvider, and
 * handing values to RxRelay-based emitters. Several registration helpers work as a chain. Each one
 * appends to a builder the caller passes in, registers the builder's current text with the
 * provider, and returns a new builder, either empty or starting with the next text, for the
 * following call. Null checks use Kotlin's Intrinsics, which throw a NullPointerException that
 * names the given expression text.
 */
package app.crypto.helpers

import app.relay.RelayEvents
import app.ui.actions.PopToRootAction

import com.jakewharton.rxrelay2.PublishRelay

import java.io.IOException

import kotlin.Unit
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.ASN1TaggedObject
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter

// Shared string-building, ASN.1 and provider-registration helpers
object ProviderHelpers {

    /**
     * Booleans are appended as "true" or "false", so appendFlags(sb, true, ",", false, ";") adds
     * "true,false;". Nothing is returned, and the caller keeps using sb.
     */
    @JvmStatic
    fun appendFlags(builder: StringBuilder, flag1: Boolean, text2: String, flag3: Boolean, text4: String) {
        builder
            .append(flag1)
            .append(text2)
            .append(flag3)
            .append(text4)
    }

    /**
     * The class name is the plain concatenation of prefix and suffix: "a.b." and "C" give "a.b.C",
     * which is registered under key for the given OID.
     */
    @JvmStatic
    fun registerOidAlgorithm(provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider, classPrefix: String, classSuffix: String, key: String, oid: ASN1ObjectIdentifier) {
        provider.addAlgorithm(
            key,
            oid,
            "$classPrefix$classSuffix"
        )
    }

    /**
     * Reads one boolean field from the packed flags int. If the field yields null,
     * checkNotNullExpressionValue throws a NullPointerException that carries expression.
     */
    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        val value = field.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, expression)
        return value
    }

    /**
     * getObjectAt throws for an index outside the sequence. ASN1OctetString.getInstance throws
     * IllegalArgumentException when the element is not an octet string.
     */
    @JvmStatic
    fun getOctetStringBytes(sequence: ASN1Sequence, index: Int): ByteArray {
        return sequence.getObjectAt(index).let { element ->
            val octetString = org.bouncycastle.asn1.ASN1OctetString.getInstance(element)
            // Cloning gives the caller its own array, so writing to the result does not change the
            // octets held by the sequence.
            org.bouncycastle.util.Arrays.clone(octetString.octets)
        }
    }

    @JvmStatic
    fun createRouterWrapper(router: ConductorAppRouter, targetRouter: ConductorAppRouter): PopToRootAction =
        PopToRootAction(targetRouter, 0)

    @JvmStatic
    fun createPublishRelay(expression: String): PublishRelay<Any> {
        val relay = PublishRelay.create<Any>()
        Intrinsics.checkNotNullExpressionValue(relay, expression)
        return relay
    }

    /**
     * A null message is appended as the text "null". The result is the whole builder text, not
     * just the message.
     */
    @JvmStatic
    fun appendExceptionMessage(e: IOException, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * Uses toString, so the text carries the exception's class name as well as its message.
     */
    @JvmStatic
    fun appendExceptionString(throwable: Exception, builder: StringBuilder): String {
        builder.append(throwable.toString())
        return builder.toString()
    }
    /**
     * The OID is appended in dotted form: base "X." with OID 1.2.3 gives "X.1.2.3".
     */
    @JvmStatic
    fun concatOid(base: String, oid: org.bouncycastle.asn1.ASN1ObjectIdentifier): String {
        return StringBuilder(base)
            .append(oid)
            .toString()
    }

    @JvmStatic
    fun concatOidWithSuffix(base: String, oid: org.bouncycastle.asn1.ASN1ObjectIdentifier, suffix: String): String {
        return StringBuilder(base)
            .append(oid)
            .append(suffix)
            .toString()
    }

    /**
     * Uses the runtime class's fully qualified name, so a subclass instance yields the subclass
     * name rather than CipherParameters.
     */
    @JvmStatic
    fun concatParameterClassName(prefix: String, params: org.bouncycastle.crypto.CipherParameters): String {
        return prefix + params.javaClass.name
    }

    /**
     * The list is rendered by its toString: [1, 2] followed by ';' adds "[1, 2];".
     */
    @JvmStatic
    fun appendListAndChar(builder: StringBuilder, list: List<*>, char: Char): String {
        builder.append(list)
        builder.append(char)
        return builder.toString()
    }

    @JvmStatic
    fun appendSequenceSize(sequence: ASN1Sequence, builder: StringBuilder): String {
        builder.append(sequence.size())
        return builder.toString()
    }

    @JvmStatic
    fun appendTagNumber(taggedObject: ASN1TaggedObject, builder: StringBuilder): String {
        builder.append(taggedObject.tagNo)
        return builder.toString()
    }

    /**
     * The registration and the returned string are independent; the result is just first + second.
     */
    @JvmStatic
    fun registerAlgorithmAndConcat(provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider, key: String, value: String, first: String, second: String): String {
        provider.addAlgorithm(key, value)
        return first + second
    }

    /**
     * The order differs from the parameter list because the flag is written after both parts.
     * (true, "a", "b", "c", "d") gives "abctrued".
     */
    @JvmStatic
    fun concatWithFlag(flag: Boolean, start: String, part1: String, part2: String, end: String): String {
        return StringBuilder(start)
            .append(part1)
            .append(part2)
            .append(flag)
            .append(end)
            .toString()
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending. (3, 5, "[", "..",
     * "]") yields "[3..5]".
     */
    @JvmStatic
    fun concatIntPair(n1: Int, n2: Int, start: String, middle: String, end: String): StringBuilder {
        return StringBuilder(start)
            .append(n1)
            .append(middle)
            .append(n2)
            .append(end)
    }

    @JvmStatic
    fun concatBooleanPair(start: String, b1: Boolean, middle: String, b2: Boolean, end: String): StringBuilder {
        return StringBuilder(start)
            .append(b1)
            .append(middle)
            .append(b2)
            .append(end)
    }

    /**
     * Appends both parts to the caller's builder and registers its full text as the value for key.
     * It then returns a fresh empty builder for the next entry in the chain.
     */
    @JvmStatic
    fun appendAndRegisterAlgorithm(
        builder: StringBuilder,
        part1: String,
        part2: String,
        provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider,
        key: String
    ): StringBuilder {
        builder.append(part1)
        builder.append(part2)
        provider.addAlgorithm(key, builder.toString())
        return StringBuilder()
    }

    /**
     * Works like appendAndRegisterAlgorithm but takes one part, and the returned builder already
     * starts with next.
     */
    @JvmStatic
    fun appendAndRegisterShort(
        builder: StringBuilder,
        part: String,
        provider: org.bouncycastle.jcajce.provider.config.ConfigurableProvider,
        key: String,
        next: String
    ): StringBuilder {
        builder.append(part)
        provider.addAlgorithm(key, builder.toString())
        return StringBuilder().append(next)
    }

    /**
     * Registers the builder text as the class name for key and oid, then returns an empty builder.
     */
    @JvmStatic
    fun appendAndRegisterOid(builder: StringBuilder, part: String, provider: ConfigurableProvider, key: String, oid: ASN1ObjectIdentifier): StringBuilder {
        builder.append(part)
        provider.addAlgorithm(key, oid, builder.toString())
        return StringBuilder()
    }

    /**
     * Here the accumulated text becomes the key, and value is what it maps to. Builder "X." plus
     * OID 1.2.3 registers key "X.1.2.3".
     */
    @JvmStatic
    fun appendOidAndRegister(builder: StringBuilder, oid: ASN1ObjectIdentifier, provider: ConfigurableProvider, value: String, next: String): StringBuilder {
        builder.append(oid)
        provider.addAlgorithm(builder.toString(), value)
        return StringBuilder().append(next)
    }

    @JvmStatic
    fun registerOidAndAppend(provider: ConfigurableProvider, key: String, className: String, next: String, oid: ASN1ObjectIdentifier): StringBuilder {
        provider.addAlgorithm(key, oid, className)
        return StringBuilder().append(next)
    }

    /**
     * Passing the reference through Reflection.mutableProperty1 lets Kotlin's reflection factory
     * supply the returned property object.
     */
    @JvmStatic
    fun createMutableProperty(clazz: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(clazz, name, signature, flags))
    }

    /**
     * intern returns a shared instance, so equal strings give the same object. A malformed OID
     * string makes the constructor throw IllegalArgumentException.
     */
    @JvmStatic
    fun internOid(str: String): ASN1ObjectIdentifier = ASN1ObjectIdentifier(str).intern()

    /**
     * Forwards id, payload and relay to RelayEvents.emit unchanged, including a null id.
     */
    @JvmStatic
    fun emitIntegerStringPair(id: Int?, str: String, relay: PublishRelay<*>) {
        RelayEvents.emit(id, str, relay)
    }

    @JvmStatic
    fun emitIntegerUnitPair(id: Int?, unit: Unit, relay: PublishRelay<*>) {
        RelayEvents.emit(id, unit, relay)
    }

    /**
     * As in concatWithFlag, the flag goes between part2 and end, whatever its place in the
     * parameter list.
     */
    @JvmStatic
    fun appendValues(part1: String, part2: String, end: String, builder: StringBuilder, flag: Boolean) {
        builder.append(part1)
        builder.append(part2)
        builder.append(flag)
        builder.append(end)
    }

    /**
     * Unlike appendAndRegisterAlgorithm, this keeps the text in the caller's builder and returns
     * nothing.
     */
    @JvmStatic
    fun appendAndRegister(builder: StringBuilder, part1: String, part2: String, provider: ConfigurableProvider, key: String) {
        builder.append(part1)
        builder.append(part2)
        provider.addAlgorithm(key, builder.toString())
    }

    @JvmStatic
    fun appendAndRegisterPair(builder: StringBuilder, part: String, provider: ConfigurableProvider, key: String) {
        builder.append(part)
        provider.addAlgorithm(key, builder.toString())
    }

}
