/*
 * Keeps one shopping cart and its cart items in SQLite through Room, and reads a cart back
 * together with its items. Writes use two INSERT OR REPLACE adapters and three reusable DELETE
 * statements, and each write runs in its own transaction; clear and replace run superclass logic
 * inside one outer transaction. Reads query the cart table, collect the cart ids, then query
 * cart_item with an IN list on shopping_cart_creator_id and attach each item list to its cart. One
 * set of converter fields serves every write and every read, so each converter's two directions
 * must undo each other for stored values to come back unchanged.
 */
package ru.ralvodex.friendsclub.data.storage.db.shop.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import ru.ralvodex.friendsclub.data.storage.db.convertor.BigDecimalTypeConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.DictionaryConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.LocalDateConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.LocalTimeConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.ProductMeasureUnitConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.ShippingMethodTypeConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.StringListConverter;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.ProductPriceDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductMeasureUnitDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingAddressDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingDateTimeDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingMethodDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingStoreDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shipping.ShippingTimeDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CartItemDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.CustomerDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.PaymentMethodDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ReplacementOptionDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartDB;
import ru.ralvodex.friendsclub.data.storage.db.shop.model.shoppingcart.ShoppingCartWithItemsDB;
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShippingMethodType;

/**
 * Implements the abstract cart DAO by flattening ShoppingCartDB into 63 columns, with each
 * embedded object written as a fixed run of columns: shipping method 14–19, replacement option
 * 20–22, shipping address 23–30, shipping date and time 31–33, payment method 34–43, customer
 * 44–46 and delivery shop 47–63, whose own address is 56–63. The INSERT column list, the bind
 * indexes and the column names looked up on read are matched by hand, so adding or moving a field
 * means changing all three together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingCartDao_Impl extends ShoppingCartDao {
  // The one database handle behind every transaction, shared statement and query here; the
  // adapters and shared statements built in the constructor also take their connection from it.
  private final RoomDatabase __db;

  // Writes a whole ShoppingCartDB in one statement. Because the SQL uses INSERT OR REPLACE, SQLite
  // deletes any existing row that collides on a key or unique constraint and then inserts the new
  // one, so inserting a cart again overwrites it instead of failing.
  private final EntityInsertionAdapter<ShoppingCartDB> __insertionAdapterOfShoppingCartDB;

  // Writes cart_item rows, also with INSERT OR REPLACE. An item is tied to its cart only by its
  // shopping_cart_creator_id value, which the read path compares against shopping_cart.id.
  private final EntityInsertionAdapter<CartItemDB> __insertionAdapterOfCartItemDB;

  // Reusable DELETE on the shopping_cart id column. Each shared statement is compiled once;
  // acquire hands it out and release hands it back, so every use here releases it in a finally
  // block even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE that matches the shopping_cart_id column, which is separate from the id column
  // used by deleteById and fetch, so the two can remove different rows for the same number.
  private final SharedSQLiteStatement __preparedStmtOfClearShoppingCart;

  // Reusable DELETE for items whose shopping_cart_creator_id matches; it leaves the shopping_cart
  // row itself in place.
  private final SharedSQLiteStatement __preparedStmtOfClearCartItems;

  // Shared by every price, limit and quantity column in both tables. Values are written as text
  // through bigDecimalToString and read back through stringToBigDecimal, so the two methods must
  // stay inverse for a stored amount to survive a round trip.
  private final BigDecimalTypeConverter __bigDecimalTypeConverter = new BigDecimalTypeConverter();

  // Packs the coupon list into the single text column 13 on write and unpacks it on read.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Turns the shipping method type into text for column 14 and back, through the methods named
  // orderStatusToString and stringToOrderStatus.
  private final ShippingMethodTypeConverter __shippingMethodTypeConverter = new ShippingMethodTypeConverter();

  // Turns ShippingMethodDB.Dictionary into JSON text for column 19 on write, and parses it back
  // with fromJson on read.
  private final DictionaryConverter __dictionaryConverter = new DictionaryConverter();

  // Turns the shipping date into text for column 31; on read, a null result from stringToLocalDate
  // makes the read throw.
  private final LocalDateConverter __localDateConverter = new LocalDateConverter();

  // Turns the shipping window's start and end times into text for columns 32 and 33; as with the
  // date, a null on read throws.
  private final LocalTimeConverter __localTimeConverter = new LocalTimeConverter();

  // Turns the cart item's measure unit into text for column 5; on read the unit is required, so a
  // null result aborts the item load.
  private final ProductMeasureUnitConverter __productMeasureUnitConverter = new ProductMeasureUnitConverter();

  // Only defines the SQL and binding code for each adapter and shared statement; nothing touches
  // the database until a DAO method runs.
  public ShoppingCartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingCartDB = new EntityInsertionAdapter<ShoppingCartDB>(__db) {
      @Override
      public String createQuery() {
        // Column names and 63 placeholders line up by position, and that position is the bind
        // index: `total_price` is third, so bind uses index 3 for it, and
        // `delivery_shop_address_short_address` is last, at 63.
        return "INSERT OR REPLACE INTO `shopping_cart` (`id`,`shopping_cart_id`,`total_price`,`shipping_price`,`assembly_price`,`weight_limit`,`products_limit`,`deliveryAvailable`,`discount_total_price`,`min_total_price`,`description`,`estimated_delivery`,`coupons`,`shipping_method_type`,`shipping_method_name`,`shipping_method_price`,`shipping_method_available`,`shipping_method_assembly_price`,`shipping_method_dictionary`,`replacement_option_type`,`replacement_option_description`,`replacement_option_minPackage`,`shipping_address_city`,`shipping_address_street`,`shipping_address_house`,`shipping_address_flat`,`shipping_address_entrance`,`shipping_address_floor`,`shipping_address_full_address`,`shipping_address_short_address`,`shipping_date_time_date`,`shipping_date_time_time_start`,`shipping_date_time_time_end`,`payment_method_type`,`payment_method_return_url`,`payment_method_fail_url`,`payment_method_google_merchant_id`,`payment_method_binding_id`,`payment_method_masked_pan`,`payment_method_expiry_date`,`payment_method_issuing_network_type`,`payment_method_encrypted`,`payment_method_sign`,`customer_full_name`,`customer_phone`,`customer_email`,`delivery_shop_id`,`delivery_shop_name`,`delivery_shop_phone`,`delivery_shop_latitude`,`delivery_shop_longitude`,`delivery_shop_opening_time`,`delivery_shop_close_time`,`delivery_shop_description`,`delivery_shop_icon_url`,`delivery_shop_address_city`,`delivery_shop_address_street`,`delivery_shop_address_house`,`delivery_shop_address_flat`,`delivery_shop_address_entrance`,`delivery_shop_address_floor`,`delivery_shop_address_full_address`,`delivery_shop_address_short_address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingCartDB value) {
        // Both ids are int on the entity and are bound with bindLong, which widens them without
        // any loss.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getShoppingCartId());
        final String _tmp;
        // A converter result of null becomes SQL NULL; otherwise the text is bound. The same
        // pattern follows for each nullable converted column.
        _tmp = __bigDecimalTypeConverter.bigDecimalToString(value.getTotalPrice());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __bigDecimalTypeConverter.bigDecimalToString(value.getShippingPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __bigDecimalTypeConverter.bigDecimalToString(value.getAssemblyPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __bigDecimalTypeConverter.bigDecimalToString(value.getWeightLimit());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __bigDecimalTypeConverter.bigDecimalToString(value.getProductsLimit());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Turns the nullable Boolean into three states: null binds NULL, true binds 1, false binds
        // 0. The read side maps NULL back to null, 0 to false and any other number to true.
        final Integer _tmp_5;
        if (value.getDeliveryAvailable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDeliveryAvailable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __bigDecimalTypeConverter.bigDecimalToString(value.getDiscountTotalPrice());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __bigDecimalTypeConverter.bigDecimalToString(value.getMinTotalPrice());
        // Bound with bindString and no null branch, so the minimum total price must convert to a
        // non-null string before a cart is saved.
        stmt.bindString(10, _tmp_7);
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getEstimatedDelivery() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEstimatedDelivery());
        }
        final String _tmp_8;
        // The whole coupon list goes into one column; a null result from the converter stores
        // NULL.
        _tmp_8 = __stringListConverter.listToString(value.getCoupons());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // When a shipping method is present, type, name, price and availability are bound with no
        // null branch, so those four must be non-null; assembly price and dictionary may be null.
        // An absent method stores NULL in all six columns, which is exactly what the read path
        // treats as no method.
        final ShippingMethodDB _tmpShippingMethod = value.getShippingMethod();
        if (_tmpShippingMethod != null) {
          final String _tmp_9;
          _tmp_9 = __shippingMethodTypeConverter.orderStatusToString(_tmpShippingMethod.getType());
          stmt.bindString(14, _tmp_9);
          stmt.bindString(15, _tmpShippingMethod.getName());
          final String _tmp_10;
          _tmp_10 = __bigDecimalTypeConverter.bigDecimalToString(_tmpShippingMethod.getPrice());
          stmt.bindString(16, _tmp_10);
          final int _tmp_11;
          // Availability is a plain boolean and is stored as 1 or 0.
          _tmp_11 = _tmpShippingMethod.isAvailable() ? 1 : 0;
          stmt.bindLong(17, _tmp_11);
          final String _tmp_12;
          _tmp_12 = __bigDecimalTypeConverter.bigDecimalToString(_tmpShippingMethod.getAssemblyPrice());
          if (_tmp_12 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_12);
          }
          final String _tmp_13;
          _tmp_13 = __dictionaryConverter.toJson(_tmpShippingMethod.getDictionary());
          if (_tmp_13 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_13);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // A present replacement option must carry a non-null type and description; minPackage is
        // stored as 1 or 0. An absent option stores NULL in columns 20–22.
        final ReplacementOptionDB _tmpReplacementOption = value.getReplacementOption();
        if (_tmpReplacementOption != null) {
          stmt.bindString(20, _tmpReplacementOption.getType());
          stmt.bindString(21, _tmpReplacementOption.getDescription());
          final int _tmp_14;
          _tmp_14 = _tmpReplacementOption.getMinPackage() ? 1 : 0;
          stmt.bindLong(22, _tmp_14);
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Inside a present shipping address every part but fullAddress may be null; fullAddress at
        // 29 is bound with no null branch, so it must be set.
        final ShippingAddressDB _tmpShippingAddress = value.getShippingAddress();
        if (_tmpShippingAddress != null) {
          if (_tmpShippingAddress.getCity() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpShippingAddress.getCity());
          }
          if (_tmpShippingAddress.getStreet() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpShippingAddress.getStreet());
          }
          if (_tmpShippingAddress.getHouse() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpShippingAddress.getHouse());
          }
          if (_tmpShippingAddress.getFlat() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpShippingAddress.getFlat());
          }
          if (_tmpShippingAddress.getEntrance() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpShippingAddress.getEntrance());
          }
          if (_tmpShippingAddress.getFloor() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpShippingAddress.getFloor());
          }
          stmt.bindString(29, _tmpShippingAddress.getFullAddress());
          if (_tmpShippingAddress.getShortAddress() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpShippingAddress.getShortAddress());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // getTime() is used with no null check, so a present date-time must carry a
        // ShippingTimeDB; its start and end may each convert to null and are then stored as NULL.
        final ShippingDateTimeDB _tmpShippingDateTime = value.getShippingDateTime();
        if (_tmpShippingDateTime != null) {
          final String _tmp_15;
          _tmp_15 = __localDateConverter.localDateToString(_tmpShippingDateTime.getDate());
          if (_tmp_15 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_15);
          }
          final ShippingTimeDB _tmpTime = _tmpShippingDateTime.getTime();
          final String _tmp_16;
          _tmp_16 = __localTimeConverter.localTimeToString(_tmpTime.getStart());
          if (_tmp_16 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_16);
          }
          final String _tmp_17;
          _tmp_17 = __localTimeConverter.localTimeToString(_tmpTime.getEnd());
          if (_tmp_17 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_17);
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // A present payment method must have a non-null type at 34; the other nine fields, 35–43,
        // are optional and stored as NULL when missing.
        final PaymentMethodDB _tmpPaymentMethod = value.getPaymentMethod();
        if (_tmpPaymentMethod != null) {
          stmt.bindString(34, _tmpPaymentMethod.getType());
          if (_tmpPaymentMethod.getReturnUrl() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpPaymentMethod.getReturnUrl());
          }
          if (_tmpPaymentMethod.getFailUrl() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpPaymentMethod.getFailUrl());
          }
          if (_tmpPaymentMethod.getMerchantId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpPaymentMethod.getMerchantId());
          }
          if (_tmpPaymentMethod.getBindingId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpPaymentMethod.getBindingId());
          }
          if (_tmpPaymentMethod.getMaskedPan() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpPaymentMethod.getMaskedPan());
          }
          if (_tmpPaymentMethod.getExpiryDate() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpPaymentMethod.getExpiryDate());
          }
          if (_tmpPaymentMethod.getCardIssuingNetworkType() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpPaymentMethod.getCardIssuingNetworkType());
          }
          if (_tmpPaymentMethod.getEncrypted() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpPaymentMethod.getEncrypted());
          }
          if (_tmpPaymentMethod.getSign() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpPaymentMethod.getSign());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
        // The customer has no absent branch: getCustomer() is used directly and its name, phone
        // and email are bound without null checks, so every saved cart must carry a customer with
        // all three set.
        final CustomerDB _tmpCustomer = value.getCustomer();
        stmt.bindString(44, _tmpCustomer.getFullName());
        stmt.bindString(45, _tmpCustomer.getPhone());
        stmt.bindString(46, _tmpCustomer.getEmail());
        // A present delivery shop needs a non-null id and name; phone, opening and closing time,
        // description and icon are optional. Its address at 56–63 follows the same rules as the
        // shipping address, fullAddress included.
        final ShippingStoreDB _tmpDeliveryShop = value.getDeliveryShop();
        if (_tmpDeliveryShop != null) {
          stmt.bindString(47, _tmpDeliveryShop.getId());
          stmt.bindString(48, _tmpDeliveryShop.getName());
          if (_tmpDeliveryShop.getPhone() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpDeliveryShop.getPhone());
          }
          // Latitude and longitude are primitive doubles, so a present shop always stores both
          // coordinates.
          stmt.bindDouble(50, _tmpDeliveryShop.getLatitude());
          stmt.bindDouble(51, _tmpDeliveryShop.getLongitude());
          if (_tmpDeliveryShop.getOpeningTime() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpDeliveryShop.getOpeningTime());
          }
          if (_tmpDeliveryShop.getCloseTime() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpDeliveryShop.getCloseTime());
          }
          if (_tmpDeliveryShop.getDescription() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpDeliveryShop.getDescription());
          }
          if (_tmpDeliveryShop.getIconUrl() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpDeliveryShop.getIconUrl());
          }
          // The shop's address is used without a null check, so a present shop must carry an
          // address object.
          final ShippingAddressDB _tmpAddress = _tmpDeliveryShop.getAddress();
          if (_tmpAddress.getCity() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpAddress.getCity());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getHouse() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpAddress.getHouse());
          }
          if (_tmpAddress.getFlat() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpAddress.getFlat());
          }
          if (_tmpAddress.getEntrance() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpAddress.getEntrance());
          }
          if (_tmpAddress.getFloor() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpAddress.getFloor());
          }
          stmt.bindString(62, _tmpAddress.getFullAddress());
          if (_tmpAddress.getShortAddress() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpAddress.getShortAddress());
          }
        } else {
          // An absent shop stores NULL in all 17 shop columns, which the read path treats as no
          // shop.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
      }
    };
    this.__insertionAdapterOfCartItemDB = new EntityInsertionAdapter<CartItemDB>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns; the embedded price is flattened into price_discount and price_value at
        // 10 and 11, after the two boolean flags.
        return "INSERT OR REPLACE INTO `cart_item` (`item_id`,`shopping_cart_creator_id`,`product_id`,`name`,`cart_product_unit`,`image`,`quantity`,`isAvailable`,`is_alcohol`,`price_discount`,`price_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartItemDB value) {
        // Item id, cart link and product id are ints bound as longs; the second one is the link
        // the read path matches against a cart's id.
        stmt.bindLong(1, value.getItemId());
        stmt.bindLong(2, value.getShoppingCartCreatorId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindString(4, value.getName());
        final String _tmp;
        // A null unit string is stored as NULL here, but reading such a row back throws, so only
        // units that convert to a non-null string can be loaded again.
        _tmp = __productMeasureUnitConverter.productMeasureUnitToString(value.getCartProductUnit());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImage());
        }
        final String _tmp_1;
        // Quantity is bound with no null branch, so it must convert to a non-null string.
        _tmp_1 = __bigDecimalTypeConverter.bigDecimalToString(value.getQuantity());
        stmt.bindString(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAvailable() ? 1 : 0;
        // Both item flags are primitive booleans, stored as 1 or 0.
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAlcohol() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // The price object is used directly; its discount may be null and is then stored as NULL,
        // while its value must convert to a non-null string.
        final ProductPriceDB _tmpPrice = value.getPrice();
        final String _tmp_4;
        _tmp_4 = __bigDecimalTypeConverter.bigDecimalToString(_tmpPrice.getDiscount());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __bigDecimalTypeConverter.bigDecimalToString(_tmpPrice.getValue());
        stmt.bindString(11, _tmp_5);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows whose id equals the bound value; executing it when nothing
        // matches removes nothing and raises no error.
        final String _query = "DELETE FROM `shopping_cart` WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearShoppingCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every shopping_cart row carrying the given shopping_cart_id is deleted, so this can
        // remove more than one cart row.
        final String _query = "DELETE FROM `shopping_cart` WHERE shopping_cart_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCartItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all items linked to one cart id and leaves the cart row itself in place.
        final String _query = "DELETE FROM `cart_item` where shopping_cart_creator_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertShoppingCart(ShoppingCartDB shoppingCart) {
    // Lets Room refuse this blocking call while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the cart through the adapter and runs the INSERT OR REPLACE.
      __insertionAdapterOfShoppingCartDB.insert(shoppingCart);
      // Marked successful only after the insert returns; if the insert throws, this line is
      // skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCartItem(List<CartItemDB> cartItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCartItemDB.insert(cartItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    // The acquire sits outside both try blocks, so release runs only for a statement that was
    // actually acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // Runs the DELETE; its returned row count is dropped.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void clearShoppingCart(int shoppingCartId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearShoppingCart.acquire();
    _stmt.bindLong(1, shoppingCartId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearShoppingCart.release(_stmt);
    }
  }

  @Override
  public void clearCartItems(int shoppingCartCreatorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCartItems.acquire();
    _stmt.bindLong(1, shoppingCartCreatorId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearCartItems.release(_stmt);
    }
  }

  @Override
  public void clear(int id) {
    __db.beginTransaction();
    try {
      // Any exception from the superclass skips setTransactionSuccessful, and endTransaction in
      // the finally block then rolls back.
      super.clear(id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replace(ShoppingCartWithItemsDB shoppingCartWithItems) {
    __db.beginTransaction();
    try {
      super.replace(shoppingCartWithItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<ShoppingCartWithItemsDB> fetch(int id) {
    final String _sql = "SELECT * FROM `shopping_cart` WHERE id = ?";
    // Takes a pooled query object sized for one argument; it stays bound to the id for the life of
    // the Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // createSingle runs call() on each subscription and delivers its return value or its
    // exception.
    return RxRoom.createSingle(new Callable<ShoppingCartWithItemsDB>() {
      @Override
      @Nullable
      public ShoppingCartWithItemsDB call() throws Exception {
        // The cart query and the item query both run inside this transaction, so the items read
        // match the cart rows just read even if another thread writes between them.
        __db.beginTransaction();
        try {
          // Runs SELECT * for the id; the cursor is closed in the inner finally before the
          // transaction ends.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Each column index is looked up by name once before the rows are read;
            // getColumnIndexOrThrow fails the read if the table lacks a column this code expects.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_cart_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_price");
            final int _cursorIndexOfAssemblyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "assembly_price");
            final int _cursorIndexOfWeightLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_limit");
            final int _cursorIndexOfProductsLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "products_limit");
            final int _cursorIndexOfDeliveryAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAvailable");
            final int _cursorIndexOfDiscountTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_total_price");
            final int _cursorIndexOfMinTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_total_price");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfEstimatedDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_delivery");
            final int _cursorIndexOfCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "coupons");
            final int _cursorIndexOfShippingMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_type");
            final int _cursorIndexOfShippingMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_name");
            final int _cursorIndexOfShippingMethodPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_price");
            final int _cursorIndexOfShippingMethodAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_available");
            final int _cursorIndexOfShippingMethodAssemblyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_assembly_price");
            final int _cursorIndexOfShippingMethodDictionary = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_dictionary");
            final int _cursorIndexOfReplacementOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_type");
            final int _cursorIndexOfReplacementOptionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_description");
            final int _cursorIndexOfReplacementOptionMinPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_minPackage");
            final int _cursorIndexOfShippingAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_city");
            final int _cursorIndexOfShippingAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_street");
            final int _cursorIndexOfShippingAddressHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_house");
            final int _cursorIndexOfShippingAddressFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_flat");
            final int _cursorIndexOfShippingAddressEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_entrance");
            final int _cursorIndexOfShippingAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_floor");
            final int _cursorIndexOfShippingAddressFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_full_address");
            final int _cursorIndexOfShippingAddressShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_short_address");
            final int _cursorIndexOfShippingDateTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_date");
            final int _cursorIndexOfShippingDateTimeTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_time_start");
            final int _cursorIndexOfShippingDateTimeTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_time_end");
            final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_type");
            final int _cursorIndexOfPaymentMethodReturnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_return_url");
            final int _cursorIndexOfPaymentMethodFailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_fail_url");
            final int _cursorIndexOfPaymentMethodMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_google_merchant_id");
            final int _cursorIndexOfPaymentMethodBindingId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_binding_id");
            final int _cursorIndexOfPaymentMethodMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_masked_pan");
            final int _cursorIndexOfPaymentMethodExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_expiry_date");
            final int _cursorIndexOfPaymentMethodCardIssuingNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_issuing_network_type");
            final int _cursorIndexOfPaymentMethodEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_encrypted");
            final int _cursorIndexOfPaymentMethodSign = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_sign");
            final int _cursorIndexOfCustomerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_full_name");
            final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
            final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
            final int _cursorIndexOfDeliveryShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_id");
            final int _cursorIndexOfDeliveryShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_name");
            final int _cursorIndexOfDeliveryShopPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_phone");
            final int _cursorIndexOfDeliveryShopLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_latitude");
            final int _cursorIndexOfDeliveryShopLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_longitude");
            final int _cursorIndexOfDeliveryShopOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_opening_time");
            final int _cursorIndexOfDeliveryShopCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_close_time");
            final int _cursorIndexOfDeliveryShopDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_description");
            final int _cursorIndexOfDeliveryShopIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_icon_url");
            final int _cursorIndexOfDeliveryShopAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_city");
            final int _cursorIndexOfDeliveryShopAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_street");
            final int _cursorIndexOfDeliveryShopAddressHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_house");
            final int _cursorIndexOfDeliveryShopAddressFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_flat");
            final int _cursorIndexOfDeliveryShopAddressEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_entrance");
            final int _cursorIndexOfDeliveryShopAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_floor");
            final int _cursorIndexOfDeliveryShopAddressFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_full_address");
            final int _cursorIndexOfDeliveryShopAddressShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_short_address");
            // Maps each cart id to its item list; the same list object later becomes the item list
            // of that cart.
            final LongSparseArray<ArrayList<CartItemDB>> _collectionCartItem = new LongSparseArray<ArrayList<CartItemDB>>();
            // First pass: every row's id gets an empty list. Ids repeated across rows, such as two
            // rows with id 5, share one key and one list.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if(_collectionCartItem.indexOfKey(_tmpKey) < 0) {
                final ArrayList<CartItemDB> _tmpRelation = new ArrayList<CartItemDB>();
                _collectionCartItem.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds to before the first row so the cursor can be walked again after the item
            // query.
            _cursor.moveToPosition(-1);
            // Runs the second query and fills the lists in place; ids with no items keep their
            // empty lists.
            fetchRelationshipOfCartItems(_collectionCartItem);
            final ShoppingCartWithItemsDB _result;
            // Only the first row is turned into a result; any further rows for the same id are
            // ignored.
            if(_cursor.moveToFirst()) {
              final ShoppingCartDB _tmpShoppingCartDB;
              final int _tmpId;
              // The cart id is read as int for the entity and again as long further down as the
              // map key; both come from the same column.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpShoppingCartId;
              _tmpShoppingCartId = _cursor.getInt(_cursorIndexOfShoppingCartId);
              final BigDecimal _tmpTotalPrice;
              final String _tmp;
              // Checking isNull before getString passes SQL NULL to the converter as null rather
              // than as text; each nullable column below is read the same way.
              if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              // Whatever stringToBigDecimal returns for null becomes the cart's total price; the
              // same goes for the four amounts after it.
              _tmpTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp);
              final BigDecimal _tmpShippingPrice;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfShippingPrice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfShippingPrice);
              }
              _tmpShippingPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_1);
              final BigDecimal _tmpAssemblyPrice;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAssemblyPrice)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAssemblyPrice);
              }
              _tmpAssemblyPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_2);
              final BigDecimal _tmpWeightLimit;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfWeightLimit)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfWeightLimit);
              }
              _tmpWeightLimit = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_3);
              final BigDecimal _tmpProductsLimit;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProductsLimit)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProductsLimit);
              }
              _tmpProductsLimit = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_4);
              // Boolean read with three states: NULL becomes null, 0 becomes false, and any other
              // stored number, such as 1 or 2, becomes true.
              final Boolean _tmpDeliveryAvailable;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDeliveryAvailable)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfDeliveryAvailable);
              }
              if (_tmp_5 == null) {
                _tmpDeliveryAvailable = null;
              } else {
                _tmpDeliveryAvailable = _tmp_5 != 0;
              }
              final BigDecimal _tmpDiscountTotalPrice;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDiscountTotalPrice)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfDiscountTotalPrice);
              }
              _tmpDiscountTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_6);
              final BigDecimal _tmpMinTotalPrice;
              final String _tmp_7;
              // Read without an isNull check, matching the write side, where this column is always
              // bound as a string.
              _tmp_7 = _cursor.getString(_cursorIndexOfMinTotalPrice);
              _tmpMinTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_7);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpEstimatedDelivery;
              if (_cursor.isNull(_cursorIndexOfEstimatedDelivery)) {
                _tmpEstimatedDelivery = null;
              } else {
                _tmpEstimatedDelivery = _cursor.getString(_cursorIndexOfEstimatedDelivery);
              }
              // The coupon column is unpacked into a list by the same converter that packed it on
              // write.
              final List<String> _tmpCoupons;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfCoupons)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfCoupons);
              }
              _tmpCoupons = __stringListConverter.stringToList(_tmp_8);
              final ShippingMethodDB _tmpShippingMethod;
              // The shipping method is null only when all six of its columns are NULL; if even one
              // holds a value, the object is built from all six.
              if (_cursor.isNull(_cursorIndexOfShippingMethodType) && _cursor.isNull(_cursorIndexOfShippingMethodName) && _cursor.isNull(_cursorIndexOfShippingMethodPrice) && _cursor.isNull(_cursorIndexOfShippingMethodAvailable) && _cursor.isNull(_cursorIndexOfShippingMethodAssemblyPrice) && _cursor.isNull(_cursorIndexOfShippingMethodDictionary)) {
                _tmpShippingMethod = null;
              } else {
                final ShippingMethodType _tmpType;
                final String _tmp_9;
                // Type and name are read with no isNull check, since the write side binds both
                // whenever a method is present.
                _tmp_9 = _cursor.getString(_cursorIndexOfShippingMethodType);
                _tmpType = __shippingMethodTypeConverter.stringToOrderStatus(_tmp_9);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfShippingMethodName);
                final BigDecimal _tmpPrice;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfShippingMethodPrice);
                _tmpPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_10);
                final boolean _tmpAvailable;
                final int _tmp_11;
                // Availability comes back from 0 or 1: non-zero means available.
                _tmp_11 = _cursor.getInt(_cursorIndexOfShippingMethodAvailable);
                _tmpAvailable = _tmp_11 != 0;
                final BigDecimal _tmpAssemblyPrice_1;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfShippingMethodAssemblyPrice)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfShippingMethodAssemblyPrice);
                }
                _tmpAssemblyPrice_1 = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_12);
                final ShippingMethodDB.Dictionary _tmpDictionary;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfShippingMethodDictionary)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfShippingMethodDictionary);
                }
                // The dictionary JSON, or null, goes through fromJson, which builds the Dictionary
                // object.
                _tmpDictionary = __dictionaryConverter.fromJson(_tmp_13);
                _tmpShippingMethod = new ShippingMethodDB(_tmpType,_tmpName,_tmpPrice,_tmpAvailable,_tmpAssemblyPrice_1,_tmpDictionary);
              }
              final ReplacementOptionDB _tmpReplacementOption;
              // The replacement option is null only when all three of its columns are NULL;
              // otherwise type, description and the 0 or 1 flag are read directly.
              if (_cursor.isNull(_cursorIndexOfReplacementOptionType) && _cursor.isNull(_cursorIndexOfReplacementOptionDescription) && _cursor.isNull(_cursorIndexOfReplacementOptionMinPackage)) {
                _tmpReplacementOption = null;
              } else {
                final String _tmpType_1;
                _tmpType_1 = _cursor.getString(_cursorIndexOfReplacementOptionType);
                final String _tmpDescription_1;
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfReplacementOptionDescription);
                final boolean _tmpMinPackage;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfReplacementOptionMinPackage);
                _tmpMinPackage = _tmp_14 != 0;
                _tmpReplacementOption = new ReplacementOptionDB(_tmpType_1,_tmpDescription_1,_tmpMinPackage);
              }
              final ShippingAddressDB _tmpShippingAddress;
              // The shipping address is rebuilt when any one of its eight columns holds a value;
              // each part but fullAddress keeps its own NULL check.
              if (_cursor.isNull(_cursorIndexOfShippingAddressCity) && _cursor.isNull(_cursorIndexOfShippingAddressStreet) && _cursor.isNull(_cursorIndexOfShippingAddressHouse) && _cursor.isNull(_cursorIndexOfShippingAddressFlat) && _cursor.isNull(_cursorIndexOfShippingAddressEntrance) && _cursor.isNull(_cursorIndexOfShippingAddressFloor) && _cursor.isNull(_cursorIndexOfShippingAddressFullAddress) && _cursor.isNull(_cursorIndexOfShippingAddressShortAddress)) {
                _tmpShippingAddress = null;
              } else {
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfShippingAddressCity)) {
                  _tmpCity = null;
                } else {
                  _tmpCity = _cursor.getString(_cursorIndexOfShippingAddressCity);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfShippingAddressStreet)) {
                  _tmpStreet = null;
                } else {
                  _tmpStreet = _cursor.getString(_cursorIndexOfShippingAddressStreet);
                }
                final String _tmpHouse;
                if (_cursor.isNull(_cursorIndexOfShippingAddressHouse)) {
                  _tmpHouse = null;
                } else {
                  _tmpHouse = _cursor.getString(_cursorIndexOfShippingAddressHouse);
                }
                final String _tmpFlat;
                if (_cursor.isNull(_cursorIndexOfShippingAddressFlat)) {
                  _tmpFlat = null;
                } else {
                  _tmpFlat = _cursor.getString(_cursorIndexOfShippingAddressFlat);
                }
                final String _tmpEntrance;
                if (_cursor.isNull(_cursorIndexOfShippingAddressEntrance)) {
                  _tmpEntrance = null;
                } else {
                  _tmpEntrance = _cursor.getString(_cursorIndexOfShippingAddressEntrance);
                }
                final String _tmpFloor;
                if (_cursor.isNull(_cursorIndexOfShippingAddressFloor)) {
                  _tmpFloor = null;
                } else {
                  _tmpFloor = _cursor.getString(_cursorIndexOfShippingAddressFloor);
                }
                final String _tmpFullAddress;
                // fullAddress is read with no isNull check, matching the write side, where it is
                // always bound.
                _tmpFullAddress = _cursor.getString(_cursorIndexOfShippingAddressFullAddress);
                final String _tmpShortAddress;
                if (_cursor.isNull(_cursorIndexOfShippingAddressShortAddress)) {
                  _tmpShortAddress = null;
                } else {
                  _tmpShortAddress = _cursor.getString(_cursorIndexOfShippingAddressShortAddress);
                }
                _tmpShippingAddress = new ShippingAddressDB(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpFullAddress,_tmpShortAddress);
              }
              final ShippingDateTimeDB _tmpShippingDateTime;
              // The date-time is null only when all three of its columns are NULL. Otherwise all
              // three must convert to non-null: a row with a date but a NULL end time throws
              // IllegalStateException and fails the whole read.
              if (_cursor.isNull(_cursorIndexOfShippingDateTimeDate) && _cursor.isNull(_cursorIndexOfShippingDateTimeTimeStart) && _cursor.isNull(_cursorIndexOfShippingDateTimeTimeEnd)) {
                _tmpShippingDateTime = null;
              } else {
                final LocalDate _tmpDate;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeDate)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfShippingDateTimeDate);
                }
                _tmpDate = __localDateConverter.stringToLocalDate(_tmp_15);
                // The date is required once the group is present; the start and end checks below
                // follow the same rule.
                if (_tmpDate == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
                }
                final ShippingTimeDB _tmpTime;
                final LocalTime _tmpStart;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeTimeStart)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfShippingDateTimeTimeStart);
                }
                _tmpStart = __localTimeConverter.stringToLocalTime(_tmp_16);
                if (_tmpStart == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
                }
                final LocalTime _tmpEnd;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeTimeEnd)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfShippingDateTimeTimeEnd);
                }
                _tmpEnd = __localTimeConverter.stringToLocalTime(_tmp_17);
                if (_tmpEnd == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
                }
                _tmpTime = new ShippingTimeDB(_tmpStart,_tmpEnd);
                _tmpShippingDateTime = new ShippingDateTimeDB(_tmpDate,_tmpTime);
              }
              final PaymentMethodDB _tmpPaymentMethod;
              // The payment method is rebuilt when any one of its ten columns holds a value; type
              // is read directly and the other nine keep their own NULL checks.
              if (_cursor.isNull(_cursorIndexOfPaymentMethodType) && _cursor.isNull(_cursorIndexOfPaymentMethodReturnUrl) && _cursor.isNull(_cursorIndexOfPaymentMethodFailUrl) && _cursor.isNull(_cursorIndexOfPaymentMethodMerchantId) && _cursor.isNull(_cursorIndexOfPaymentMethodBindingId) && _cursor.isNull(_cursorIndexOfPaymentMethodMaskedPan) && _cursor.isNull(_cursorIndexOfPaymentMethodExpiryDate) && _cursor.isNull(_cursorIndexOfPaymentMethodCardIssuingNetworkType) && _cursor.isNull(_cursorIndexOfPaymentMethodEncrypted) && _cursor.isNull(_cursorIndexOfPaymentMethodSign)) {
                _tmpPaymentMethod = null;
              } else {
                final String _tmpType_2;
                // Type has no isNull check, matching the write side, where it is always bound for
                // a present payment method.
                _tmpType_2 = _cursor.getString(_cursorIndexOfPaymentMethodType);
                final String _tmpReturnUrl;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodReturnUrl)) {
                  _tmpReturnUrl = null;
                } else {
                  _tmpReturnUrl = _cursor.getString(_cursorIndexOfPaymentMethodReturnUrl);
                }
                final String _tmpFailUrl;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodFailUrl)) {
                  _tmpFailUrl = null;
                } else {
                  _tmpFailUrl = _cursor.getString(_cursorIndexOfPaymentMethodFailUrl);
                }
                final String _tmpMerchantId;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodMerchantId)) {
                  _tmpMerchantId = null;
                } else {
                  _tmpMerchantId = _cursor.getString(_cursorIndexOfPaymentMethodMerchantId);
                }
                final String _tmpBindingId;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodBindingId)) {
                  _tmpBindingId = null;
                } else {
                  _tmpBindingId = _cursor.getString(_cursorIndexOfPaymentMethodBindingId);
                }
                final String _tmpMaskedPan;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodMaskedPan)) {
                  _tmpMaskedPan = null;
                } else {
                  _tmpMaskedPan = _cursor.getString(_cursorIndexOfPaymentMethodMaskedPan);
                }
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodExpiryDate)) {
                  _tmpExpiryDate = null;
                } else {
                  _tmpExpiryDate = _cursor.getString(_cursorIndexOfPaymentMethodExpiryDate);
                }
                final String _tmpCardIssuingNetworkType;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodCardIssuingNetworkType)) {
                  _tmpCardIssuingNetworkType = null;
                } else {
                  _tmpCardIssuingNetworkType = _cursor.getString(_cursorIndexOfPaymentMethodCardIssuingNetworkType);
                }
                final String _tmpEncrypted;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodEncrypted)) {
                  _tmpEncrypted = null;
                } else {
                  _tmpEncrypted = _cursor.getString(_cursorIndexOfPaymentMethodEncrypted);
                }
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodSign)) {
                  _tmpSign = null;
                } else {
                  _tmpSign = _cursor.getString(_cursorIndexOfPaymentMethodSign);
                }
                _tmpPaymentMethod = new PaymentMethodDB(_tmpType_2,_tmpReturnUrl,_tmpFailUrl,_tmpMerchantId,_tmpBindingId,_tmpMaskedPan,_tmpExpiryDate,_tmpCardIssuingNetworkType,_tmpEncrypted,_tmpSign);
              }
              // The customer is always built, with no absence check, mirroring the write side,
              // which always binds its three columns.
              final CustomerDB _tmpCustomer;
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfCustomerFullName);
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
              _tmpCustomer = new CustomerDB(_tmpFullName,_tmpPhone,_tmpEmail);
              final ShippingStoreDB _tmpDeliveryShop;
              // The delivery shop is null only when all 17 of its columns, its address included,
              // are NULL.
              if (_cursor.isNull(_cursorIndexOfDeliveryShopId) && _cursor.isNull(_cursorIndexOfDeliveryShopName) && _cursor.isNull(_cursorIndexOfDeliveryShopPhone) && _cursor.isNull(_cursorIndexOfDeliveryShopLatitude) && _cursor.isNull(_cursorIndexOfDeliveryShopLongitude) && _cursor.isNull(_cursorIndexOfDeliveryShopOpeningTime) && _cursor.isNull(_cursorIndexOfDeliveryShopCloseTime) && _cursor.isNull(_cursorIndexOfDeliveryShopDescription) && _cursor.isNull(_cursorIndexOfDeliveryShopIconUrl) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressCity) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressStreet) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressHouse) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFlat) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressEntrance) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFloor) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFullAddress) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressShortAddress)) {
                _tmpDeliveryShop = null;
              } else {
                final String _tmpId_1;
                _tmpId_1 = _cursor.getString(_cursorIndexOfDeliveryShopId);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfDeliveryShopName);
                final String _tmpPhone_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopPhone)) {
                  _tmpPhone_1 = null;
                } else {
                  _tmpPhone_1 = _cursor.getString(_cursorIndexOfDeliveryShopPhone);
                }
                final double _tmpLatitude;
                // Coordinates are read as doubles with no NULL check; a present shop always has
                // both, since the write side binds them as primitives.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfDeliveryShopLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfDeliveryShopLongitude);
                final String _tmpOpeningTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopOpeningTime)) {
                  _tmpOpeningTime = null;
                } else {
                  _tmpOpeningTime = _cursor.getString(_cursorIndexOfDeliveryShopOpeningTime);
                }
                final String _tmpCloseTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopCloseTime)) {
                  _tmpCloseTime = null;
                } else {
                  _tmpCloseTime = _cursor.getString(_cursorIndexOfDeliveryShopCloseTime);
                }
                final String _tmpDescription_2;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopDescription)) {
                  _tmpDescription_2 = null;
                } else {
                  _tmpDescription_2 = _cursor.getString(_cursorIndexOfDeliveryShopDescription);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopIconUrl)) {
                  _tmpIconUrl = null;
                } else {
                  _tmpIconUrl = _cursor.getString(_cursorIndexOfDeliveryShopIconUrl);
                }
                // Once a shop is present its address object is always built, even when its
                // optional parts are all NULL.
                final ShippingAddressDB _tmpAddress_1;
                final String _tmpCity_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressCity)) {
                  _tmpCity_1 = null;
                } else {
                  _tmpCity_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressCity);
                }
                final String _tmpStreet_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressStreet)) {
                  _tmpStreet_1 = null;
                } else {
                  _tmpStreet_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressStreet);
                }
                final String _tmpHouse_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressHouse)) {
                  _tmpHouse_1 = null;
                } else {
                  _tmpHouse_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressHouse);
                }
                final String _tmpFlat_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressFlat)) {
                  _tmpFlat_1 = null;
                } else {
                  _tmpFlat_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFlat);
                }
                final String _tmpEntrance_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressEntrance)) {
                  _tmpEntrance_1 = null;
                } else {
                  _tmpEntrance_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressEntrance);
                }
                final String _tmpFloor_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressFloor)) {
                  _tmpFloor_1 = null;
                } else {
                  _tmpFloor_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFloor);
                }
                final String _tmpFullAddress_1;
                _tmpFullAddress_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFullAddress);
                final String _tmpShortAddress_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressShortAddress)) {
                  _tmpShortAddress_1 = null;
                } else {
                  _tmpShortAddress_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressShortAddress);
                }
                _tmpAddress_1 = new ShippingAddressDB(_tmpCity_1,_tmpStreet_1,_tmpHouse_1,_tmpFlat_1,_tmpEntrance_1,_tmpFloor_1,_tmpFullAddress_1,_tmpShortAddress_1);
                _tmpDeliveryShop = new ShippingStoreDB(_tmpId_1,_tmpName_1,_tmpAddress_1,_tmpPhone_1,_tmpLatitude,_tmpLongitude,_tmpOpeningTime,_tmpCloseTime,_tmpDescription_2,_tmpIconUrl);
              }
              // Arguments follow the ShoppingCartDB constructor order, which differs from the
              // column order for the embedded objects, so the two orders must be checked
              // separately.
              _tmpShoppingCartDB = new ShoppingCartDB(_tmpId,_tmpShoppingCartId,_tmpTotalPrice,_tmpShippingPrice,_tmpAssemblyPrice,_tmpWeightLimit,_tmpProductsLimit,_tmpDeliveryAvailable,_tmpDiscountTotalPrice,_tmpMinTotalPrice,_tmpDescription,_tmpEstimatedDelivery,_tmpCoupons,_tmpShippingMethod,_tmpReplacementOption,_tmpShippingAddress,_tmpShippingDateTime,_tmpPaymentMethod,_tmpCustomer,_tmpDeliveryShop);
              final ArrayList<CartItemDB> _tmpCartItemCollection;
              final long _tmpKey_1;
              // Looks up the item list by the same id key the first pass used; every id already
              // has a list there, so the lookup finds one.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCartItemCollection = _collectionCartItem.get(_tmpKey_1);
              _result = new ShoppingCartWithItemsDB(_tmpShoppingCartDB,_tmpCartItemCollection);
            } else {
              _result = null;
            }
            // The transaction is marked successful only when a cart was found; on an empty result
            // the exception leaves it unmarked, and endTransaction ends it.
            if(_result != null) {
              __db.setTransactionSuccessful();
              return _result;
            } else {
              // The message carries the SQL text so the failing query shows in the error.
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
          } finally {
            // The cursor is closed before the transaction ends, since this finally sits inside the
            // transaction's own try.
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path, including the throwing ones inside the date-time
          // and item reads.
          __db.endTransaction();
        }
      }

      // The query object must live as long as the Single can be resubscribed, so it goes back to
      // the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ShoppingCartWithItemsDB>> getLive(int id) {
    // Same SQL as fetch: SELECT * over shopping_cart for one id.
    final String _sql = "SELECT * FROM `shopping_cart` WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once here and reused for every re-query the Observable makes.
    _statement.bindLong(1, id);
    // Naming both tables makes any write to cart_item or shopping_cart trigger a fresh run of
    // call(), since the result depends on both.
    return RxRoom.createObservable(__db, new String[]{"cart_item","shopping_cart"}, new Callable<List<ShoppingCartWithItemsDB>>() {
      @Override
      @NonNull
      public List<ShoppingCartWithItemsDB> call() throws Exception {
        // Each emission reads the cart rows and their items in one transaction, so they stay
        // consistent with each other.
        __db.beginTransaction();
        try {
          // A new cursor is opened for each run; the previous run's cursor was already closed in
          // its finally.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            // Column indexes are resolved by name on every run, so a missing column fails that
            // emission.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfShoppingCartId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopping_cart_id");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
            final int _cursorIndexOfShippingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_price");
            final int _cursorIndexOfAssemblyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "assembly_price");
            final int _cursorIndexOfWeightLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_limit");
            final int _cursorIndexOfProductsLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "products_limit");
            final int _cursorIndexOfDeliveryAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAvailable");
            final int _cursorIndexOfDiscountTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_total_price");
            final int _cursorIndexOfMinTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "min_total_price");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfEstimatedDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_delivery");
            final int _cursorIndexOfCoupons = CursorUtil.getColumnIndexOrThrow(_cursor, "coupons");
            final int _cursorIndexOfShippingMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_type");
            final int _cursorIndexOfShippingMethodName = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_name");
            final int _cursorIndexOfShippingMethodPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_price");
            final int _cursorIndexOfShippingMethodAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_available");
            final int _cursorIndexOfShippingMethodAssemblyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_assembly_price");
            final int _cursorIndexOfShippingMethodDictionary = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_method_dictionary");
            final int _cursorIndexOfReplacementOptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_type");
            final int _cursorIndexOfReplacementOptionDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_description");
            final int _cursorIndexOfReplacementOptionMinPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "replacement_option_minPackage");
            final int _cursorIndexOfShippingAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_city");
            final int _cursorIndexOfShippingAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_street");
            final int _cursorIndexOfShippingAddressHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_house");
            final int _cursorIndexOfShippingAddressFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_flat");
            final int _cursorIndexOfShippingAddressEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_entrance");
            final int _cursorIndexOfShippingAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_floor");
            final int _cursorIndexOfShippingAddressFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_full_address");
            final int _cursorIndexOfShippingAddressShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_address_short_address");
            final int _cursorIndexOfShippingDateTimeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_date");
            final int _cursorIndexOfShippingDateTimeTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_time_start");
            final int _cursorIndexOfShippingDateTimeTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_date_time_time_end");
            final int _cursorIndexOfPaymentMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_type");
            final int _cursorIndexOfPaymentMethodReturnUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_return_url");
            final int _cursorIndexOfPaymentMethodFailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_fail_url");
            final int _cursorIndexOfPaymentMethodMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_google_merchant_id");
            final int _cursorIndexOfPaymentMethodBindingId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_binding_id");
            final int _cursorIndexOfPaymentMethodMaskedPan = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_masked_pan");
            final int _cursorIndexOfPaymentMethodExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_expiry_date");
            final int _cursorIndexOfPaymentMethodCardIssuingNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_issuing_network_type");
            final int _cursorIndexOfPaymentMethodEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_encrypted");
            final int _cursorIndexOfPaymentMethodSign = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method_sign");
            final int _cursorIndexOfCustomerFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_full_name");
            final int _cursorIndexOfCustomerPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_phone");
            final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
            final int _cursorIndexOfDeliveryShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_id");
            final int _cursorIndexOfDeliveryShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_name");
            final int _cursorIndexOfDeliveryShopPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_phone");
            final int _cursorIndexOfDeliveryShopLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_latitude");
            final int _cursorIndexOfDeliveryShopLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_longitude");
            final int _cursorIndexOfDeliveryShopOpeningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_opening_time");
            final int _cursorIndexOfDeliveryShopCloseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_close_time");
            final int _cursorIndexOfDeliveryShopDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_description");
            final int _cursorIndexOfDeliveryShopIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_icon_url");
            final int _cursorIndexOfDeliveryShopAddressCity = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_city");
            final int _cursorIndexOfDeliveryShopAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_street");
            final int _cursorIndexOfDeliveryShopAddressHouse = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_house");
            final int _cursorIndexOfDeliveryShopAddressFlat = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_flat");
            final int _cursorIndexOfDeliveryShopAddressEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_entrance");
            final int _cursorIndexOfDeliveryShopAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_floor");
            final int _cursorIndexOfDeliveryShopAddressFullAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_full_address");
            final int _cursorIndexOfDeliveryShopAddressShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_shop_address_short_address");
            // Maps each cart id to a list that the item query fills and that the cart later
            // receives.
            final LongSparseArray<ArrayList<CartItemDB>> _collectionCartItem = new LongSparseArray<ArrayList<CartItemDB>>();
            // First pass collects each distinct cart id with an empty list; repeated ids share one
            // entry.
            while(_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              if(_collectionCartItem.indexOfKey(_tmpKey) < 0) {
                final ArrayList<CartItemDB> _tmpRelation = new ArrayList<CartItemDB>();
                _collectionCartItem.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds so the build loop's first moveToNext lands on row zero.
            _cursor.moveToPosition(-1);
            // Fills the lists for all collected ids with one item query, or several when there are
            // more than 999 ids.
            fetchRelationshipOfCartItems(_collectionCartItem);
            // Sized to the row count; the list holds one element per row the query returned, each
            // with its own cart.
            final List<ShoppingCartWithItemsDB> _result = new ArrayList<ShoppingCartWithItemsDB>(_cursor.getCount());
            // Second pass builds a cart for every row, not only the first as fetch does.
            while(_cursor.moveToNext()) {
              final ShoppingCartWithItemsDB _item;
              final ShoppingCartDB _tmpShoppingCartDB;
              final int _tmpId;
              // The int id is used for the entity; the long key read from the same column below
              // picks the item list.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpShoppingCartId;
              _tmpShoppingCartId = _cursor.getInt(_cursorIndexOfShoppingCartId);
              final BigDecimal _tmpTotalPrice;
              final String _tmp;
              // Nullable text is checked with isNull so SQL NULL reaches the converter as null.
              if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              _tmpTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp);
              final BigDecimal _tmpShippingPrice;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfShippingPrice)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfShippingPrice);
              }
              _tmpShippingPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_1);
              final BigDecimal _tmpAssemblyPrice;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAssemblyPrice)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAssemblyPrice);
              }
              _tmpAssemblyPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_2);
              final BigDecimal _tmpWeightLimit;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfWeightLimit)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfWeightLimit);
              }
              _tmpWeightLimit = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_3);
              final BigDecimal _tmpProductsLimit;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfProductsLimit)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfProductsLimit);
              }
              _tmpProductsLimit = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_4);
              // NULL stays null, 0 is false, and any other number is true.
              final Boolean _tmpDeliveryAvailable;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDeliveryAvailable)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfDeliveryAvailable);
              }
              if (_tmp_5 == null) {
                _tmpDeliveryAvailable = null;
              } else {
                _tmpDeliveryAvailable = _tmp_5 != 0;
              }
              final BigDecimal _tmpDiscountTotalPrice;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfDiscountTotalPrice)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfDiscountTotalPrice);
              }
              _tmpDiscountTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_6);
              final BigDecimal _tmpMinTotalPrice;
              final String _tmp_7;
              // Read directly, since the write side always binds a string here.
              _tmp_7 = _cursor.getString(_cursorIndexOfMinTotalPrice);
              _tmpMinTotalPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_7);
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpEstimatedDelivery;
              if (_cursor.isNull(_cursorIndexOfEstimatedDelivery)) {
                _tmpEstimatedDelivery = null;
              } else {
                _tmpEstimatedDelivery = _cursor.getString(_cursorIndexOfEstimatedDelivery);
              }
              final List<String> _tmpCoupons;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfCoupons)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfCoupons);
              }
              // Coupons come back as a list through the same converter used on write.
              _tmpCoupons = __stringListConverter.stringToList(_tmp_8);
              final ShippingMethodDB _tmpShippingMethod;
              // All six shipping method columns NULL means no method; one value among them is
              // enough for an object to be built.
              if (_cursor.isNull(_cursorIndexOfShippingMethodType) && _cursor.isNull(_cursorIndexOfShippingMethodName) && _cursor.isNull(_cursorIndexOfShippingMethodPrice) && _cursor.isNull(_cursorIndexOfShippingMethodAvailable) && _cursor.isNull(_cursorIndexOfShippingMethodAssemblyPrice) && _cursor.isNull(_cursorIndexOfShippingMethodDictionary)) {
                _tmpShippingMethod = null;
              } else {
                final ShippingMethodType _tmpType;
                final String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfShippingMethodType);
                _tmpType = __shippingMethodTypeConverter.stringToOrderStatus(_tmp_9);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfShippingMethodName);
                final BigDecimal _tmpPrice;
                final String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfShippingMethodPrice);
                _tmpPrice = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_10);
                final boolean _tmpAvailable;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfShippingMethodAvailable);
                // Availability: non-zero stored values mean true.
                _tmpAvailable = _tmp_11 != 0;
                final BigDecimal _tmpAssemblyPrice_1;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfShippingMethodAssemblyPrice)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfShippingMethodAssemblyPrice);
                }
                _tmpAssemblyPrice_1 = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_12);
                final ShippingMethodDB.Dictionary _tmpDictionary;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfShippingMethodDictionary)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfShippingMethodDictionary);
                }
                _tmpDictionary = __dictionaryConverter.fromJson(_tmp_13);
                _tmpShippingMethod = new ShippingMethodDB(_tmpType,_tmpName,_tmpPrice,_tmpAvailable,_tmpAssemblyPrice_1,_tmpDictionary);
              }
              final ReplacementOptionDB _tmpReplacementOption;
              // All three replacement columns NULL means no option.
              if (_cursor.isNull(_cursorIndexOfReplacementOptionType) && _cursor.isNull(_cursorIndexOfReplacementOptionDescription) && _cursor.isNull(_cursorIndexOfReplacementOptionMinPackage)) {
                _tmpReplacementOption = null;
              } else {
                final String _tmpType_1;
                _tmpType_1 = _cursor.getString(_cursorIndexOfReplacementOptionType);
                final String _tmpDescription_1;
                _tmpDescription_1 = _cursor.getString(_cursorIndexOfReplacementOptionDescription);
                final boolean _tmpMinPackage;
                final int _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfReplacementOptionMinPackage);
                _tmpMinPackage = _tmp_14 != 0;
                _tmpReplacementOption = new ReplacementOptionDB(_tmpType_1,_tmpDescription_1,_tmpMinPackage);
              }
              final ShippingAddressDB _tmpShippingAddress;
              // The address appears when any of its eight columns has a value.
              if (_cursor.isNull(_cursorIndexOfShippingAddressCity) && _cursor.isNull(_cursorIndexOfShippingAddressStreet) && _cursor.isNull(_cursorIndexOfShippingAddressHouse) && _cursor.isNull(_cursorIndexOfShippingAddressFlat) && _cursor.isNull(_cursorIndexOfShippingAddressEntrance) && _cursor.isNull(_cursorIndexOfShippingAddressFloor) && _cursor.isNull(_cursorIndexOfShippingAddressFullAddress) && _cursor.isNull(_cursorIndexOfShippingAddressShortAddress)) {
                _tmpShippingAddress = null;
              } else {
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfShippingAddressCity)) {
                  _tmpCity = null;
                } else {
                  _tmpCity = _cursor.getString(_cursorIndexOfShippingAddressCity);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfShippingAddressStreet)) {
                  _tmpStreet = null;
                } else {
                  _tmpStreet = _cursor.getString(_cursorIndexOfShippingAddressStreet);
                }
                final String _tmpHouse;
                if (_cursor.isNull(_cursorIndexOfShippingAddressHouse)) {
                  _tmpHouse = null;
                } else {
                  _tmpHouse = _cursor.getString(_cursorIndexOfShippingAddressHouse);
                }
                final String _tmpFlat;
                if (_cursor.isNull(_cursorIndexOfShippingAddressFlat)) {
                  _tmpFlat = null;
                } else {
                  _tmpFlat = _cursor.getString(_cursorIndexOfShippingAddressFlat);
                }
                final String _tmpEntrance;
                if (_cursor.isNull(_cursorIndexOfShippingAddressEntrance)) {
                  _tmpEntrance = null;
                } else {
                  _tmpEntrance = _cursor.getString(_cursorIndexOfShippingAddressEntrance);
                }
                final String _tmpFloor;
                if (_cursor.isNull(_cursorIndexOfShippingAddressFloor)) {
                  _tmpFloor = null;
                } else {
                  _tmpFloor = _cursor.getString(_cursorIndexOfShippingAddressFloor);
                }
                final String _tmpFullAddress;
                _tmpFullAddress = _cursor.getString(_cursorIndexOfShippingAddressFullAddress);
                final String _tmpShortAddress;
                if (_cursor.isNull(_cursorIndexOfShippingAddressShortAddress)) {
                  _tmpShortAddress = null;
                } else {
                  _tmpShortAddress = _cursor.getString(_cursorIndexOfShippingAddressShortAddress);
                }
                _tmpShippingAddress = new ShippingAddressDB(_tmpCity,_tmpStreet,_tmpHouse,_tmpFlat,_tmpEntrance,_tmpFloor,_tmpFullAddress,_tmpShortAddress);
              }
              final ShippingDateTimeDB _tmpShippingDateTime;
              // Once any date-time column has a value, date, start and end are all required.
              if (_cursor.isNull(_cursorIndexOfShippingDateTimeDate) && _cursor.isNull(_cursorIndexOfShippingDateTimeTimeStart) && _cursor.isNull(_cursorIndexOfShippingDateTimeTimeEnd)) {
                _tmpShippingDateTime = null;
              } else {
                final LocalDate _tmpDate;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeDate)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfShippingDateTimeDate);
                }
                _tmpDate = __localDateConverter.stringToLocalDate(_tmp_15);
                // A null date here throws and fails this emission; the Observable then errors
                // instead of emitting.
                if (_tmpDate == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalDate', but it was NULL.");
                }
                final ShippingTimeDB _tmpTime;
                final LocalTime _tmpStart;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeTimeStart)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfShippingDateTimeTimeStart);
                }
                _tmpStart = __localTimeConverter.stringToLocalTime(_tmp_16);
                if (_tmpStart == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
                }
                final LocalTime _tmpEnd;
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfShippingDateTimeTimeEnd)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfShippingDateTimeTimeEnd);
                }
                _tmpEnd = __localTimeConverter.stringToLocalTime(_tmp_17);
                if (_tmpEnd == null) {
                  throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.LocalTime', but it was NULL.");
                }
                _tmpTime = new ShippingTimeDB(_tmpStart,_tmpEnd);
                _tmpShippingDateTime = new ShippingDateTimeDB(_tmpDate,_tmpTime);
              }
              final PaymentMethodDB _tmpPaymentMethod;
              // The payment method appears when any of its ten columns has a value.
              if (_cursor.isNull(_cursorIndexOfPaymentMethodType) && _cursor.isNull(_cursorIndexOfPaymentMethodReturnUrl) && _cursor.isNull(_cursorIndexOfPaymentMethodFailUrl) && _cursor.isNull(_cursorIndexOfPaymentMethodMerchantId) && _cursor.isNull(_cursorIndexOfPaymentMethodBindingId) && _cursor.isNull(_cursorIndexOfPaymentMethodMaskedPan) && _cursor.isNull(_cursorIndexOfPaymentMethodExpiryDate) && _cursor.isNull(_cursorIndexOfPaymentMethodCardIssuingNetworkType) && _cursor.isNull(_cursorIndexOfPaymentMethodEncrypted) && _cursor.isNull(_cursorIndexOfPaymentMethodSign)) {
                _tmpPaymentMethod = null;
              } else {
                final String _tmpType_2;
                _tmpType_2 = _cursor.getString(_cursorIndexOfPaymentMethodType);
                final String _tmpReturnUrl;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodReturnUrl)) {
                  _tmpReturnUrl = null;
                } else {
                  _tmpReturnUrl = _cursor.getString(_cursorIndexOfPaymentMethodReturnUrl);
                }
                final String _tmpFailUrl;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodFailUrl)) {
                  _tmpFailUrl = null;
                } else {
                  _tmpFailUrl = _cursor.getString(_cursorIndexOfPaymentMethodFailUrl);
                }
                final String _tmpMerchantId;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodMerchantId)) {
                  _tmpMerchantId = null;
                } else {
                  _tmpMerchantId = _cursor.getString(_cursorIndexOfPaymentMethodMerchantId);
                }
                final String _tmpBindingId;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodBindingId)) {
                  _tmpBindingId = null;
                } else {
                  _tmpBindingId = _cursor.getString(_cursorIndexOfPaymentMethodBindingId);
                }
                final String _tmpMaskedPan;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodMaskedPan)) {
                  _tmpMaskedPan = null;
                } else {
                  _tmpMaskedPan = _cursor.getString(_cursorIndexOfPaymentMethodMaskedPan);
                }
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodExpiryDate)) {
                  _tmpExpiryDate = null;
                } else {
                  _tmpExpiryDate = _cursor.getString(_cursorIndexOfPaymentMethodExpiryDate);
                }
                final String _tmpCardIssuingNetworkType;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodCardIssuingNetworkType)) {
                  _tmpCardIssuingNetworkType = null;
                } else {
                  _tmpCardIssuingNetworkType = _cursor.getString(_cursorIndexOfPaymentMethodCardIssuingNetworkType);
                }
                final String _tmpEncrypted;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodEncrypted)) {
                  _tmpEncrypted = null;
                } else {
                  _tmpEncrypted = _cursor.getString(_cursorIndexOfPaymentMethodEncrypted);
                }
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfPaymentMethodSign)) {
                  _tmpSign = null;
                } else {
                  _tmpSign = _cursor.getString(_cursorIndexOfPaymentMethodSign);
                }
                _tmpPaymentMethod = new PaymentMethodDB(_tmpType_2,_tmpReturnUrl,_tmpFailUrl,_tmpMerchantId,_tmpBindingId,_tmpMaskedPan,_tmpExpiryDate,_tmpCardIssuingNetworkType,_tmpEncrypted,_tmpSign);
              }
              // The customer is always built from its three columns.
              final CustomerDB _tmpCustomer;
              final String _tmpFullName;
              _tmpFullName = _cursor.getString(_cursorIndexOfCustomerFullName);
              final String _tmpPhone;
              _tmpPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfCustomerEmail);
              _tmpCustomer = new CustomerDB(_tmpFullName,_tmpPhone,_tmpEmail);
              final ShippingStoreDB _tmpDeliveryShop;
              // The shop exists unless all 17 of its columns are NULL.
              if (_cursor.isNull(_cursorIndexOfDeliveryShopId) && _cursor.isNull(_cursorIndexOfDeliveryShopName) && _cursor.isNull(_cursorIndexOfDeliveryShopPhone) && _cursor.isNull(_cursorIndexOfDeliveryShopLatitude) && _cursor.isNull(_cursorIndexOfDeliveryShopLongitude) && _cursor.isNull(_cursorIndexOfDeliveryShopOpeningTime) && _cursor.isNull(_cursorIndexOfDeliveryShopCloseTime) && _cursor.isNull(_cursorIndexOfDeliveryShopDescription) && _cursor.isNull(_cursorIndexOfDeliveryShopIconUrl) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressCity) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressStreet) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressHouse) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFlat) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressEntrance) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFloor) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressFullAddress) && _cursor.isNull(_cursorIndexOfDeliveryShopAddressShortAddress)) {
                _tmpDeliveryShop = null;
              } else {
                final String _tmpId_1;
                _tmpId_1 = _cursor.getString(_cursorIndexOfDeliveryShopId);
                final String _tmpName_1;
                _tmpName_1 = _cursor.getString(_cursorIndexOfDeliveryShopName);
                final String _tmpPhone_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopPhone)) {
                  _tmpPhone_1 = null;
                } else {
                  _tmpPhone_1 = _cursor.getString(_cursorIndexOfDeliveryShopPhone);
                }
                final double _tmpLatitude;
                // Coordinates are read as primitives with no NULL check.
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfDeliveryShopLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfDeliveryShopLongitude);
                final String _tmpOpeningTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopOpeningTime)) {
                  _tmpOpeningTime = null;
                } else {
                  _tmpOpeningTime = _cursor.getString(_cursorIndexOfDeliveryShopOpeningTime);
                }
                final String _tmpCloseTime;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopCloseTime)) {
                  _tmpCloseTime = null;
                } else {
                  _tmpCloseTime = _cursor.getString(_cursorIndexOfDeliveryShopCloseTime);
                }
                final String _tmpDescription_2;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopDescription)) {
                  _tmpDescription_2 = null;
                } else {
                  _tmpDescription_2 = _cursor.getString(_cursorIndexOfDeliveryShopDescription);
                }
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopIconUrl)) {
                  _tmpIconUrl = null;
                } else {
                  _tmpIconUrl = _cursor.getString(_cursorIndexOfDeliveryShopIconUrl);
                }
                // A present shop always gets an address object.
                final ShippingAddressDB _tmpAddress_1;
                final String _tmpCity_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressCity)) {
                  _tmpCity_1 = null;
                } else {
                  _tmpCity_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressCity);
                }
                final String _tmpStreet_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressStreet)) {
                  _tmpStreet_1 = null;
                } else {
                  _tmpStreet_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressStreet);
                }
                final String _tmpHouse_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressHouse)) {
                  _tmpHouse_1 = null;
                } else {
                  _tmpHouse_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressHouse);
                }
                final String _tmpFlat_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressFlat)) {
                  _tmpFlat_1 = null;
                } else {
                  _tmpFlat_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFlat);
                }
                final String _tmpEntrance_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressEntrance)) {
                  _tmpEntrance_1 = null;
                } else {
                  _tmpEntrance_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressEntrance);
                }
                final String _tmpFloor_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressFloor)) {
                  _tmpFloor_1 = null;
                } else {
                  _tmpFloor_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFloor);
                }
                final String _tmpFullAddress_1;
                _tmpFullAddress_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressFullAddress);
                final String _tmpShortAddress_1;
                if (_cursor.isNull(_cursorIndexOfDeliveryShopAddressShortAddress)) {
                  _tmpShortAddress_1 = null;
                } else {
                  _tmpShortAddress_1 = _cursor.getString(_cursorIndexOfDeliveryShopAddressShortAddress);
                }
                _tmpAddress_1 = new ShippingAddressDB(_tmpCity_1,_tmpStreet_1,_tmpHouse_1,_tmpFlat_1,_tmpEntrance_1,_tmpFloor_1,_tmpFullAddress_1,_tmpShortAddress_1);
                _tmpDeliveryShop = new ShippingStoreDB(_tmpId_1,_tmpName_1,_tmpAddress_1,_tmpPhone_1,_tmpLatitude,_tmpLongitude,_tmpOpeningTime,_tmpCloseTime,_tmpDescription_2,_tmpIconUrl);
              }
              // Arguments follow the entity constructor order, not the column order.
              _tmpShoppingCartDB = new ShoppingCartDB(_tmpId,_tmpShoppingCartId,_tmpTotalPrice,_tmpShippingPrice,_tmpAssemblyPrice,_tmpWeightLimit,_tmpProductsLimit,_tmpDeliveryAvailable,_tmpDiscountTotalPrice,_tmpMinTotalPrice,_tmpDescription,_tmpEstimatedDelivery,_tmpCoupons,_tmpShippingMethod,_tmpReplacementOption,_tmpShippingAddress,_tmpShippingDateTime,_tmpPaymentMethod,_tmpCustomer,_tmpDeliveryShop);
              final ArrayList<CartItemDB> _tmpCartItemCollection;
              final long _tmpKey_1;
              // This row's id selects its item list from the map filled before the loop.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpCartItemCollection = _collectionCartItem.get(_tmpKey_1);
              _item = new ShoppingCartWithItemsDB(_tmpShoppingCartDB,_tmpCartItemCollection);
              // Rows are added in cursor order; the query has no ORDER BY.
              _result.add(_item);
            }
            // Marked successful even for an empty list, so no rows is a normal emission rather
            // than an error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes before the transaction ends, on success and on throw.
            _cursor.close();
          }
        } finally {
          // Ends the read transaction for this run.
          __db.endTransaction();
        }
      }

      // Returns the shared query to the pool only once the callable can no longer be re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adapts fetchRelationshipOfCartItems to a Kotlin Function1 by returning Unit, so the chunking
  // helper can call back into it for each chunk.
  public Unit __fetchRelationshipOfCartItemsLambda(LongSparseArray<ArrayList<CartItemDB>> _map) {
    fetchRelationshipOfCartItems(_map);
    return Unit.INSTANCE;
  }

  // Fills the lists in _map with the cart_item rows whose shopping_cart_creator_id equals a key;
  // keys with no matching items keep their empty lists. It is called from inside fetch and
  // getLive, so it runs in their transaction and adds no transaction of its own.
  private void fetchRelationshipOfCartItems(@NonNull final LongSparseArray<ArrayList<CartItemDB>> _map) {
    // With no keys there is nothing to look up, and the query would otherwise end in an empty IN
    // () list.
    if (_map.size() == 0) {
      return;
    }
    // Too many keys for one query: fetch in chunks
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray splits the keys into chunks of at most 999 and calls back
      // with each. With true, each chunk holds _map's own list objects, so items are added
      // straight into _map's lists. For example, 2500 keys run as chunks of 999, 999 and 502, and
      // each chunk takes the direct path below.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<CartItemDB>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<CartItemDB>> _tmpMap) {
          return __fetchRelationshipOfCartItemsLambda(_tmpMap);
        }
      });
      // Returns so the direct path below never builds an IN list longer than one chunk.
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    // The order of this SELECT list fixes the cursor indexes 0 to 10 used below, so a column added
    // or moved here must be matched there.
    _stringBuilder.append("SELECT `item_id`,`shopping_cart_creator_id`,`product_id`,`name`,`cart_product_unit`,`image`,`quantity`,`isAvailable`,`is_alcohol`,`price_discount`,`price_value` FROM `cart_item` WHERE `shopping_cart_creator_id` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key: three keys yield "?,?,?", so the SQL ends with IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, since the query binds nothing else.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the map's key order at indexes 1 to n, one argument per placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is closed in the finally below, including on the early return.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Finds the link column by name; if it is missing, the method returns and every list stays
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "shopping_cart_creator_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes taken from the SELECT list order rather than looked up by name.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfShoppingCartCreatorId = 1;
      final int _cursorIndexOfProductId = 2;
      final int _cursorIndexOfName = 3;
      final int _cursorIndexOfCartProductUnit = 4;
      final int _cursorIndexOfImage = 5;
      final int _cursorIndexOfQuantity = 6;
      final int _cursorIndexOfIsAvailable = 7;
      final int _cursorIndexOfIsAlcohol = 8;
      final int _cursorIndexOfDiscount = 9;
      final int _cursorIndexOfValue = 10;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only rows whose link value is a requested key are kept; a row without a list is skipped.
        final ArrayList<CartItemDB> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CartItemDB _item_1;
          final int _tmpItemId;
          // Item ids are read as int, even though the link key above is read as long.
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final int _tmpShoppingCartCreatorId;
          _tmpShoppingCartCreatorId = _cursor.getInt(_cursorIndexOfShoppingCartCreatorId);
          final int _tmpProductId;
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final ProductMeasureUnitDB _tmpCartProductUnit;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCartProductUnit)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCartProductUnit);
          }
          // A NULL or unconvertible unit throws here and aborts the whole load, not just this
          // item.
          _tmpCartProductUnit = __productMeasureUnitConverter.stringToProductMeasureUnit(_tmp);
          if (_tmpCartProductUnit == null) {
            throw new IllegalStateException("Expected NON-NULL 'ru.ralvodex.friendsclub.data.storage.db.shop.model.product.unit.ProductMeasureUnitDB', but it was NULL.");
          }
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final BigDecimal _tmpQuantity;
          final String _tmp_1;
          // Quantity and price value are read with no NULL check, matching the write side, which
          // always binds them.
          _tmp_1 = _cursor.getString(_cursorIndexOfQuantity);
          _tmpQuantity = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_1);
          final boolean _tmpIsAvailable;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAvailable);
          // Both flags are stored as 0 or 1 and read as non-zero for true.
          _tmpIsAvailable = _tmp_2 != 0;
          final boolean _tmpIsAlcohol;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsAlcohol);
          _tmpIsAlcohol = _tmp_3 != 0;
          final ProductPriceDB _tmpPrice;
          final BigDecimal _tmpDiscount;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDiscount)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDiscount);
          }
          // The discount may be NULL and is passed to the converter as null.
          _tmpDiscount = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_4);
          final BigDecimal _tmpValue;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfValue);
          _tmpValue = __bigDecimalTypeConverter.stringToBigDecimal(_tmp_5);
          // Rebuilds the embedded price from its two flattened columns.
          _tmpPrice = new ProductPriceDB(_tmpDiscount,_tmpValue);
          // The constructor takes the price before the two flags, while the columns hold the flags
          // first; the orders differ and each must be kept as it is.
          _item_1 = new CartItemDB(_tmpItemId,_tmpShoppingCartCreatorId,_tmpProductId,_tmpName,_tmpCartProductUnit,_tmpImage,_tmpQuantity,_tmpPrice,_tmpIsAvailable,_tmpIsAlcohol);
          // Items go into the list in cursor order; the query has no ORDER BY, so that order is
          // not set by the SQL.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the item cursor on every exit, including the early return when the link column is
      // missing.
      _cursor.close();
    }
  }

  // Every converter this class uses is created in its own fields, so it asks the database builder
  // to supply none.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
