/*
 * Stores and reads order-detail rows in the SQLite table order_detail through Room, mapping each
 * OrderDetailEntity to eight columns and back. The constructor builds one prepared-statement
 * adapter for each kind of write: replace-insert, abort-insert, delete by id, update by id and
 * delete-all. Each blocking write method wraps its adapter call in a transaction that commits only
 * if the call returns normally. Reads share one column-to-entity mapping that turns the product
 * and creation-time text columns back into objects through the two converter fields. Reads return
 * their results either through a coroutine continuation or as LiveData that re-queries whenever
 * order_detail changes.
 */
package id.co.mivivik.simsalestracker.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import id.co.mivivik.simsalestracker.database.converter.DateTimeConverter;
import id.co.mivivik.simsalestracker.database.converter.TypeConverter;
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity;
import id.co.mivivik.simsalestracker.model.singleton.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDetailDao_Impl extends OrderDetailDao {
  private final RoomDatabase __db;

  // Used only by the single-entity insert; its INSERT OR REPLACE overwrites any row whose key
  // collides instead of failing.
  private final EntityInsertionAdapter<OrderDetailEntity> __insertionAdapterOfOrderDetailEntity;

  // Used only by the varargs insert; its INSERT OR ABORT makes a key collision throw, which rolls
  // back the whole batch in the surrounding transaction.
  private final EntityInsertionAdapter<OrderDetailEntity> __insertionAdapterOfOrderDetailEntity_1;

  private final EntityDeletionOrUpdateAdapter<OrderDetailEntity> __deletionAdapterOfOrderDetailEntity;

  private final EntityDeletionOrUpdateAdapter<OrderDetailEntity> __updateAdapterOfOrderDetailEntity;

  // Shared by every deleteAll call; the statement is acquired before use and must be released
  // afterwards so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The converter fields turn Product and DateTime values to and from the text stored in the
  // product and dateTimeCreated columns, on both the write and read paths.
  private final TypeConverter __typeConverter = new TypeConverter();

  private final DateTimeConverter __dateTimeConverter = new DateTimeConverter();

  public OrderDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderDetailEntity = new EntityInsertionAdapter<OrderDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, so the database assigns the key rather
        // than storing 0; any non-zero id is written as given.
        return "INSERT OR REPLACE INTO `order_detail` (`id`,`product`,`unitQty`,`boxQty`,`price`,`discount`,`nettPrice`,`dateTimeCreated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDetailEntity value) {
        stmt.bindLong(1, value.getId());
        // The product is stored as the converter's string form; if the converter yields null,
        // column 2 is bound as NULL.
        final String _tmp = __typeConverter.fromProduct(value.getProduct());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUnitQty());
        stmt.bindLong(4, value.getBoxQty());
        stmt.bindLong(5, value.getPrice());
        stmt.bindLong(6, value.getDiscount());
        stmt.bindLong(7, value.getNettPrice());
        // The creation time is stored as the converter's text form, and a null result binds NULL.
        // getAll and getAllAwait sort on this text column, so their order follows the text's
        // ordering.
        final String _tmp_1 = __dateTimeConverter.dateTimeToString(value.getDateTimeCreated());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfOrderDetailEntity_1 = new EntityInsertionAdapter<OrderDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding as the replace adapter above; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `order_detail` (`id`,`product`,`unitQty`,`boxQty`,`price`,`discount`,`nettPrice`,`dateTimeCreated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDetailEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __typeConverter.fromProduct(value.getProduct());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUnitQty());
        stmt.bindLong(4, value.getBoxQty());
        stmt.bindLong(5, value.getPrice());
        stmt.bindLong(6, value.getDiscount());
        stmt.bindLong(7, value.getNettPrice());
        final String _tmp_1 = __dateTimeConverter.dateTimeToString(value.getDateTimeCreated());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfOrderDetailEntity = new EntityDeletionOrUpdateAdapter<OrderDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed entity have no effect; an id
        // with no row deletes nothing.
        return "DELETE FROM `order_detail` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDetailEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOrderDetailEntity = new EntityDeletionOrUpdateAdapter<OrderDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE, and both bind the same getId()
        // value, so an update never moves a row to a new key. An entity whose id matches no row
        // changes nothing.
        return "UPDATE OR ABORT `order_detail` SET `id` = ?,`product` = ?,`unitQty` = ?,`boxQty` = ?,`price` = ?,`discount` = ?,`nettPrice` = ?,`dateTimeCreated` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderDetailEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __typeConverter.fromProduct(value.getProduct());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getUnitQty());
        stmt.bindLong(4, value.getBoxQty());
        stmt.bindLong(5, value.getPrice());
        stmt.bindLong(6, value.getDiscount());
        stmt.bindLong(7, value.getNettPrice());
        final String _tmp_1 = __dateTimeConverter.dateTimeToString(value.getDateTimeCreated());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // Parameter 9 is the WHERE id, bound after the eight SET values in the order the SQL lists
        // them.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_detail";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OrderDetailEntity orderDetail) {
    // Room's blocking calls refuse to run inside a suspending transaction on this thread; this
    // check makes such misuse throw early.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row, so callers inserting
      // with id 0 learn the assigned key.
      long _result = __insertionAdapterOfOrderDetailEntity.insertAndReturnId(orderDetail);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final OrderDetailEntity... orderDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrderDetailEntity_1.insert(orderDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderDetailEntity orderDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the single-row DELETE.
      __deletionAdapterOfOrderDetailEntity.handle(orderDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OrderDetailEntity orderDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; fields left null in the entity become NULL columns
      // wherever the converters return null.
      __updateAdapterOfOrderDetailEntity.handle(orderDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final OrderDetailEntity orderDetail) {
    __db.beginTransaction();
    try {
      BaseDao.DefaultImpls.upsert(OrderDetailDao_Impl.this, orderDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the callable within a transaction on its own executor, so the
    // coroutine suspends rather than blocking the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and released in the finally block
        // after the transaction ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final String id, final Continuation<? super OrderDetailEntity> continuation) {
    final String _sql = "SELECT * FROM order_detail WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The signal lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrderDetailEntity>() {
      @Override
      public OrderDetailEntity call() throws Exception {
        // The query runs inside the callable, off the caller's thread, and the cursor is closed in
        // finally whatever the outcome.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws instead
          // of silently reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfUnitQty = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQty");
          final int _cursorIndexOfBoxQty = CursorUtil.getColumnIndexOrThrow(_cursor, "boxQty");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfNettPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nettPrice");
          final int _cursorIndexOfDateTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCreated");
          final OrderDetailEntity _result;
          // Only the first row is read. With no match the method resolves to null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Product _tmpProduct;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProduct);
            }
            _tmpProduct = __typeConverter.toProduct(_tmp);
            // A row whose product column is NULL, or whose text the converter cannot turn into a
            // Product, throws IllegalStateException here instead of yielding an entity with no
            // product.
            if (_tmpProduct == null) {
              throw new IllegalStateException("Expected non-null id.co.mivivik.simsalestracker.model.singleton.Product, but it was null.");
            }
            final int _tmpUnitQty;
            _tmpUnitQty = _cursor.getInt(_cursorIndexOfUnitQty);
            final int _tmpBoxQty;
            _tmpBoxQty = _cursor.getInt(_cursorIndexOfBoxQty);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            final int _tmpNettPrice;
            _tmpNettPrice = _cursor.getInt(_cursorIndexOfNettPrice);
            final DateTime _tmpDateTimeCreated;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateTimeCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeCreated);
            }
            // Unlike product, a null creation time is not rejected; whatever the converter returns
            // for null text is passed to the entity as is.
            _tmpDateTimeCreated = __dateTimeConverter.stringToDateTime(_tmp_1);
            _result = new OrderDetailEntity(_tmpId,_tmpProduct,_tmpUnitQty,_tmpBoxQty,_tmpPrice,_tmpDiscount,_tmpNettPrice,_tmpDateTimeCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single query, so it is released as soon as the cursor is done.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<OrderDetailEntity>> getAll() {
    // Newest rows come first, going by the text stored in dateTimeCreated.
    final String _sql = "SELECT * FROM order_detail ORDER BY dateTimeCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the order_detail table and runs the callable again after each change to
    // it, so observers receive a fresh full list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"order_detail"}, false, new Callable<List<OrderDetailEntity>>() {
      @Override
      public List<OrderDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfUnitQty = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQty");
          final int _cursorIndexOfBoxQty = CursorUtil.getColumnIndexOrThrow(_cursor, "boxQty");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfNettPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nettPrice");
          final int _cursorIndexOfDateTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCreated");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<OrderDetailEntity> _result = new ArrayList<OrderDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderDetailEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Product _tmpProduct;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProduct);
            }
            // The same non-null product rule as getById applies to every row; one bad row fails
            // the whole list.
            _tmpProduct = __typeConverter.toProduct(_tmp);
            if (_tmpProduct == null) {
              throw new IllegalStateException("Expected non-null id.co.mivivik.simsalestracker.model.singleton.Product, but it was null.");
            }
            final int _tmpUnitQty;
            _tmpUnitQty = _cursor.getInt(_cursorIndexOfUnitQty);
            final int _tmpBoxQty;
            _tmpBoxQty = _cursor.getInt(_cursorIndexOfBoxQty);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            final int _tmpNettPrice;
            _tmpNettPrice = _cursor.getInt(_cursorIndexOfNettPrice);
            final DateTime _tmpDateTimeCreated;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateTimeCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeCreated);
            }
            _tmpDateTimeCreated = __dateTimeConverter.stringToDateTime(_tmp_1);
            _item = new OrderDetailEntity(_tmpId,_tmpProduct,_tmpUnitQty,_tmpBoxQty,_tmpPrice,_tmpDiscount,_tmpNettPrice,_tmpDateTimeCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only its cursor; the statement stays held because the LiveData reuses
          // it on every re-query.
          _cursor.close();
        }
      }

      // The shared statement is released only when this callable is garbage-collected, since the
      // LiveData may re-run it at any point until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllAwait(final Continuation<? super List<OrderDetailEntity>> continuation) {
    final String _sql = "SELECT * FROM order_detail ORDER BY dateTimeCreated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<OrderDetailEntity>>() {
      @Override
      public List<OrderDetailEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfUnitQty = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQty");
          final int _cursorIndexOfBoxQty = CursorUtil.getColumnIndexOrThrow(_cursor, "boxQty");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfNettPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nettPrice");
          final int _cursorIndexOfDateTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeCreated");
          final List<OrderDetailEntity> _result = new ArrayList<OrderDetailEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderDetailEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Product _tmpProduct;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfProduct);
            }
            _tmpProduct = __typeConverter.toProduct(_tmp);
            if (_tmpProduct == null) {
              throw new IllegalStateException("Expected non-null id.co.mivivik.simsalestracker.model.singleton.Product, but it was null.");
            }
            final int _tmpUnitQty;
            _tmpUnitQty = _cursor.getInt(_cursorIndexOfUnitQty);
            final int _tmpBoxQty;
            _tmpBoxQty = _cursor.getInt(_cursorIndexOfBoxQty);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDiscount;
            _tmpDiscount = _cursor.getInt(_cursorIndexOfDiscount);
            final int _tmpNettPrice;
            _tmpNettPrice = _cursor.getInt(_cursorIndexOfNettPrice);
            final DateTime _tmpDateTimeCreated;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateTimeCreated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateTimeCreated);
            }
            _tmpDateTimeCreated = __dateTimeConverter.stringToDateTime(_tmp_1);
            _item = new OrderDetailEntity(_tmpId,_tmpProduct,_tmpUnitQty,_tmpBoxQty,_tmpPrice,_tmpDiscount,_tmpNettPrice,_tmpDateTimeCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike getAll, the statement serves one run only, so it is released together with the
          // cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so this DAO asks Room to supply no converters; it creates its own
  // TypeConverter and DateTimeConverter in its fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
