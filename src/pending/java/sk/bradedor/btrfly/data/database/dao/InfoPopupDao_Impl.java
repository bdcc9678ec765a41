/*
 * Stores and reads per-user popup records in the InfoPopupDetail table, keyed by userId and
 * popupType, with the last-appearance date held as text. The constructor builds one write adapter
 * from two statement objects: an INSERT of all three columns and an UPDATE that matches on userId
 * and popupType. getInfoPopupsDetail maps each row for a user back into an InfoPopupDetail.
 * upsertInfoPopupDetail passes one entity to that adapter between calls on __db.
 */
package sk.bradedor.btrfly.data.database.dao;

import android.database.Cursor;

import com.google.android.gms.internal.firebase_auth_api.lf_2;

import g3.d_2;
import g3.e_2;
import g3.f_2;
import g3.p_2;
import g3.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n7.b_2;

import nt.g;

import sk.bradedor.btrfly.data.database.converters.LocalDateTimeConverter;
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail;

public final class InfoPopupDao_Impl implements InfoPopupDao {
  /**
   * One converter instance serves both bind methods and the read path, so dateOfLastAppearance is
   * written as timeToString text and parsed back through stringToTime.
   */
  private final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();

  private final p_2 __db;

  private final f_2<InfoPopupDetail> __upsertionAdapterOfInfoPopupDetail;

  public InfoPopupDao_Impl(final p_2 __db) {
    this.__db = __db;
    this.__upsertionAdapterOfInfoPopupDetail = new f_2<InfoPopupDetail>(new e_2<InfoPopupDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `InfoPopupDetail` (`userId`,`popupType`,`dateOfLastAppearance`) VALUES (?,?,?)";
      }

      // Slots follow the INSERT column list: 1 userId, 2 popupType, 3 the converted date. A null
      // value takes the C0 branch instead of x.
      @Override
      public void bind(final l3.f_2 statement, final InfoPopupDetail entity) {
        if (entity.getUserId() == null) {
          statement.C0(1);
        } else {
          statement.x(1, entity.getUserId());
        }
        if (entity.getPopupType() == null) {
          statement.C0(2);
        } else {
          statement.x(2, entity.getPopupType());
        }
        final String _tmp = __localDateTimeConverter.timeToString(entity.getDateOfLastAppearance());
        if (_tmp == null) {
          statement.C0(3);
        } else {
          statement.x(3, _tmp);
        }
      }
    }, new d_2<InfoPopupDetail>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites both key columns with the same values the WHERE clause matches on,
        // so in effect only dateOfLastAppearance changes.
        return "UPDATE `InfoPopupDetail` SET `userId` = ?,`popupType` = ?,`dateOfLastAppearance` = ? WHERE `userId` = ? AND `popupType` = ?";
      }

      @Override
      public void bind(final l3.f_2 statement, final InfoPopupDetail entity) {
        if (entity.getUserId() == null) {
          statement.C0(1);
        } else {
          statement.x(1, entity.getUserId());
        }
        if (entity.getPopupType() == null) {
          statement.C0(2);
        } else {
          statement.x(2, entity.getPopupType());
        }
        final String _tmp = __localDateTimeConverter.timeToString(entity.getDateOfLastAppearance());
        if (_tmp == null) {
          statement.C0(3);
        } else {
          statement.x(3, _tmp);
        }
        // Slots 4 and 5 feed the WHERE clause. For userId "u1" and popupType "rate", slots 1 to 5
        // receive u1, rate, the date text, u1, rate.
        if (entity.getUserId() == null) {
          statement.C0(4);
        } else {
          statement.x(4, entity.getUserId());
        }
        if (entity.getPopupType() == null) {
          statement.C0(5);
        } else {
          statement.x(5, entity.getPopupType());
        }
      }
    });
  }

  /**
   * Returns an immutable empty list, independent of the converter field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<InfoPopupDetail> getInfoPopupsDetail(final String loggedUserId) {
    final String _sql = "SELECT * FROM InfoPopupDetail WHERE userId = ?";
    final r_2 _statement = r_2.k(1, _sql);
    if (loggedUserId == null) {
      _statement.C0(1);
    } else {
      _statement.x(1, loggedUserId);
    }
    __db.b();
    final Cursor _cursor = b_2.n(__db, _statement);
    try {
      // Column positions are looked up once by name before the loop, and each returned int is used
      // as the column index for every row read below.
      final int _cursorIndexOfUserId = lf_2.c(_cursor, "userId");
      final int _cursorIndexOfPopupType = lf_2.c(_cursor, "popupType");
      final int _cursorIndexOfDateOfLastAppearance = lf_2.c(_cursor, "dateOfLastAppearance");
      // getCount only sizes the list. With no matching rows the loop never runs and an empty list,
      // not null, is returned.
      final List<InfoPopupDetail> _result = new ArrayList<InfoPopupDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InfoPopupDetail _item;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpPopupType;
        if (_cursor.isNull(_cursorIndexOfPopupType)) {
          _tmpPopupType = null;
        } else {
          _tmpPopupType = _cursor.getString(_cursorIndexOfPopupType);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfLastAppearance)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfLastAppearance);
        }
        final g _tmpDateOfLastAppearance;
        // A NULL column reaches stringToTime as null, and whatever it returns becomes the entity's
        // date.
        _tmpDateOfLastAppearance = __localDateTimeConverter.stringToTime(_tmp);
        _item = new InfoPopupDetail(_tmpUserId,_tmpPopupType,_tmpDateOfLastAppearance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor close and the statement's l call run whether mapping succeeds or throws.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public void upsertInfoPopupDetail(final InfoPopupDetail popupDetail) {
    __db.b();
    __db.c();
    // __db.n() is reached only if the adapter call returns normally, while __db.j() in finally
    // runs on every path, including a thrown write.
    try {
      __upsertionAdapterOfInfoPopupDetail.a(popupDetail);
      __db.n();
    } finally {
      __db.j();
    }
  }
}
