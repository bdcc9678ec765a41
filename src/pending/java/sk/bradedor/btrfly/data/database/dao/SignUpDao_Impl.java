/*
 * Keeps a partly finished sign-up in the SignUpStepsCache table, one row per id, with most fields
 * stored as text produced by seven converter fields. The constructor prepares a reusable DELETE by
 * id and a write adapter built from an INSERT of all twelve columns and an UPDATE matched on id.
 * getSignUpStepsCache reads at most one row back into a SignUpStepsCache. updateSignUpStepsCache
 * passes one entity to the adapter, and deleteSignUpStepsCache removes rows by id. Both write
 * methods wrap their work in the same sequence of calls on __db, with __db.j() in a finally block.
 */
package sk.bradedor.btrfly.data.database.dao;

import android.database.Cursor;

import com.google.android.gms.internal.firebase_auth_api.lf_2;

import g3.d_2;
import g3.e_2;
import g3.f_2;
import g3.p_2;
import g3.r_2;
import g3.t_2;

import java.util.Collections;
import java.util.List;

import n7.b_2;

import sk.bradedor.btrfly.data.database.converters.GenderConverter;
import sk.bradedor.btrfly.data.database.converters.LanguageModelConverter;
import sk.bradedor.btrfly.data.database.converters.ListOfStringsConverter;
import sk.bradedor.btrfly.data.database.converters.LocationConverter;
import sk.bradedor.btrfly.data.database.converters.MediaCreateDomainConverter;
import sk.bradedor.btrfly.data.database.converters.MediaCreateListConverter;
import sk.bradedor.btrfly.data.database.converters.SignUpStepsConverter;
import sk.bradedor.btrfly.data.model.LocationDto;
import sk.bradedor.btrfly.domain.models.LanguageModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.domain.models.signup.SignUpSteps;
import sk.bradedor.btrfly.domain.models.signup.SignUpStepsCache;

public final class SignUpDao_Impl implements SignUpDao {
  private final SignUpStepsConverter __signUpStepsConverter = new SignUpStepsConverter();

  /**
   * This single GenderConverter serves three columns in both directions: gender, lookingForGender
   * and showUsersWithGender.
   */
  private final GenderConverter __genderConverter = new GenderConverter();

  private final ListOfStringsConverter __listOfStringsConverter = new ListOfStringsConverter();

  private final LanguageModelConverter __languageModelConverter = new LanguageModelConverter();

  private final MediaCreateDomainConverter __mediaCreateDomainConverter = new MediaCreateDomainConverter();

  private final MediaCreateListConverter __mediaCreateListConverter = new MediaCreateListConverter();

  private final LocationConverter __locationConverter = new LocationConverter();

  private final p_2 __db;

  /**
   * One statement object is kept for the DAO's whole life. deleteSignUpStepsCache acquires it on
   * each call and releases it in finally, so the same object is handed out again on the next call.
   */
  private final t_2 __preparedStmtOfDeleteSignUpStepsCache;

  private final f_2<SignUpStepsCache> __upsertionAdapterOfSignUpStepsCache;

  public SignUpDao_Impl(final p_2 __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteSignUpStepsCache = new t_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SignUpStepsCache WHERE id = ?";
        return _query;
      }
    };
    // Pairs the INSERT below with the UPDATE that follows. Both bind from the same entity getters,
    // so a new column must be added to both queries, both bind methods and the read mapping in
    // getSignUpStepsCache.
    this.__upsertionAdapterOfSignUpStepsCache = new f_2<SignUpStepsCache>(new e_2<SignUpStepsCache>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `SignUpStepsCache` (`id`,`signUpLastStep`,`name`,`gender`,`lookingForGender`,`showUsersWithGender`,`birthday`,`hashtags`,`languages`,`avatar`,`profileImages`,`location`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding order must match the INSERT column list exactly: 1 id, 2 signUpLastStep, 3 name, 4
      // to 6 the three genders, 7 birthday, 8 hashtags, 9 languages, 10 avatar, 11 profileImages,
      // 12 location. id, name and birthday are bound as raw strings, while the other nine first
      // pass through a converter. A null converter result takes the same C0 branch as a null
      // field.
      @Override
      public void bind(final l3.f_2 statement, final SignUpStepsCache entity) {
        if (entity.getId() == null) {
          statement.C0(1);
        } else {
          statement.x(1, entity.getId());
        }
        final String _tmp = __signUpStepsConverter.toStringFromSignUpStepsEnum(entity.getSignUpLastStep());
        if (_tmp == null) {
          statement.C0(2);
        } else {
          statement.x(2, _tmp);
        }
        if (entity.getName() == null) {
          statement.C0(3);
        } else {
          statement.x(3, entity.getName());
        }
        final String _tmp_1 = __genderConverter.toStringFromGenderEnum(entity.getGender());
        if (_tmp_1 == null) {
          statement.C0(4);
        } else {
          statement.x(4, _tmp_1);
        }
        final String _tmp_2 = __genderConverter.toStringFromGenderEnum(entity.getLookingForGender());
        if (_tmp_2 == null) {
          statement.C0(5);
        } else {
          statement.x(5, _tmp_2);
        }
        final String _tmp_3 = __genderConverter.toStringFromGenderEnum(entity.getShowUsersWithGender());
        if (_tmp_3 == null) {
          statement.C0(6);
        } else {
          statement.x(6, _tmp_3);
        }
        if (entity.getBirthday() == null) {
          statement.C0(7);
        } else {
          statement.x(7, entity.getBirthday());
        }
        final String _tmp_4 = __listOfStringsConverter.toStringFromListOfStrings(entity.getHashtags());
        if (_tmp_4 == null) {
          statement.C0(8);
        } else {
          statement.x(8, _tmp_4);
        }
        final String _tmp_5 = __languageModelConverter.toStringFromLanguageModel(entity.getLanguages());
        if (_tmp_5 == null) {
          statement.C0(9);
        } else {
          statement.x(9, _tmp_5);
        }
        final String _tmp_6 = __mediaCreateDomainConverter.toStringFromMediaCreateDomain(entity.getAvatar());
        if (_tmp_6 == null) {
          statement.C0(10);
        } else {
          statement.x(10, _tmp_6);
        }
        final String _tmp_7 = __mediaCreateListConverter.toStringFromMediaCreateDomainList(entity.getProfileImages());
        if (_tmp_7 == null) {
          statement.C0(11);
        } else {
          statement.x(11, _tmp_7);
        }
        final String _tmp_8 = __locationConverter.toStringFromLocationDto(entity.getLocation());
        if (_tmp_8 == null) {
          statement.C0(12);
        } else {
          statement.x(12, _tmp_8);
        }
      }
    }, new d_2<SignUpStepsCache>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id itself and the WHERE clause adds a thirteenth placeholder, so
        // this bind method needs one slot more than the INSERT.
        return "UPDATE `SignUpStepsCache` SET `id` = ?,`signUpLastStep` = ?,`name` = ?,`gender` = ?,`lookingForGender` = ?,`showUsersWithGender` = ?,`birthday` = ?,`hashtags` = ?,`languages` = ?,`avatar` = ?,`profileImages` = ?,`location` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final l3.f_2 statement, final SignUpStepsCache entity) {
        if (entity.getId() == null) {
          statement.C0(1);
        } else {
          statement.x(1, entity.getId());
        }
        final String _tmp = __signUpStepsConverter.toStringFromSignUpStepsEnum(entity.getSignUpLastStep());
        if (_tmp == null) {
          statement.C0(2);
        } else {
          statement.x(2, _tmp);
        }
        if (entity.getName() == null) {
          statement.C0(3);
        } else {
          statement.x(3, entity.getName());
        }
        final String _tmp_1 = __genderConverter.toStringFromGenderEnum(entity.getGender());
        if (_tmp_1 == null) {
          statement.C0(4);
        } else {
          statement.x(4, _tmp_1);
        }
        final String _tmp_2 = __genderConverter.toStringFromGenderEnum(entity.getLookingForGender());
        if (_tmp_2 == null) {
          statement.C0(5);
        } else {
          statement.x(5, _tmp_2);
        }
        final String _tmp_3 = __genderConverter.toStringFromGenderEnum(entity.getShowUsersWithGender());
        if (_tmp_3 == null) {
          statement.C0(6);
        } else {
          statement.x(6, _tmp_3);
        }
        if (entity.getBirthday() == null) {
          statement.C0(7);
        } else {
          statement.x(7, entity.getBirthday());
        }
        final String _tmp_4 = __listOfStringsConverter.toStringFromListOfStrings(entity.getHashtags());
        if (_tmp_4 == null) {
          statement.C0(8);
        } else {
          statement.x(8, _tmp_4);
        }
        final String _tmp_5 = __languageModelConverter.toStringFromLanguageModel(entity.getLanguages());
        if (_tmp_5 == null) {
          statement.C0(9);
        } else {
          statement.x(9, _tmp_5);
        }
        final String _tmp_6 = __mediaCreateDomainConverter.toStringFromMediaCreateDomain(entity.getAvatar());
        if (_tmp_6 == null) {
          statement.C0(10);
        } else {
          statement.x(10, _tmp_6);
        }
        final String _tmp_7 = __mediaCreateListConverter.toStringFromMediaCreateDomainList(entity.getProfileImages());
        if (_tmp_7 == null) {
          statement.C0(11);
        } else {
          statement.x(11, _tmp_7);
        }
        final String _tmp_8 = __locationConverter.toStringFromLocationDto(entity.getLocation());
        if (_tmp_8 == null) {
          statement.C0(12);
        } else {
          statement.x(12, _tmp_8);
        }
        // Slot 13 repeats id for the WHERE clause. With id "abc", both slot 1 and slot 13 receive
        // abc, so the SET leaves id as it was.
        if (entity.getId() == null) {
          statement.C0(13);
        } else {
          statement.x(13, entity.getId());
        }
      }
    });
  }

  /**
   * Returns an immutable empty list, independent of the seven converter fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteSignUpStepsCache(final String id) {
    __db.b();
    // The acquired statement is bound with id before __db.c(). From __db.c() onward, the finally
    // block runs both __db.j() and release.
    final l3.f_2 _stmt = __preparedStmtOfDeleteSignUpStepsCache.acquire();
    if (id == null) {
      _stmt.C0(1);
    } else {
      _stmt.x(1, id);
    }
    __db.c();
    try {
      // __db.n() is reached only if _stmt.D() returns normally. __db.j() and then release run on
      // every path, in that order.
      _stmt.D();
      __db.n();
    } finally {
      __db.j();
      __preparedStmtOfDeleteSignUpStepsCache.release(_stmt);
    }
  }

  @Override
  public SignUpStepsCache getSignUpStepsCache(final String id) {
    final String _sql = "SELECT * FROM SignUpStepsCache WHERE id = ?";
    final r_2 _statement = r_2.k(1, _sql);
    if (id == null) {
      _statement.C0(1);
    } else {
      _statement.x(1, id);
    }
    __db.b();
    final Cursor _cursor = b_2.n(__db, _statement);
    try {
      // All twelve column indexes are looked up by name before any row is read. Each is then used
      // for the single isNull and getString pair of its column.
      final int _cursorIndexOfId = lf_2.c(_cursor, "id");
      final int _cursorIndexOfSignUpLastStep = lf_2.c(_cursor, "signUpLastStep");
      final int _cursorIndexOfName = lf_2.c(_cursor, "name");
      final int _cursorIndexOfGender = lf_2.c(_cursor, "gender");
      final int _cursorIndexOfLookingForGender = lf_2.c(_cursor, "lookingForGender");
      final int _cursorIndexOfShowUsersWithGender = lf_2.c(_cursor, "showUsersWithGender");
      final int _cursorIndexOfBirthday = lf_2.c(_cursor, "birthday");
      final int _cursorIndexOfHashtags = lf_2.c(_cursor, "hashtags");
      final int _cursorIndexOfLanguages = lf_2.c(_cursor, "languages");
      final int _cursorIndexOfAvatar = lf_2.c(_cursor, "avatar");
      final int _cursorIndexOfProfileImages = lf_2.c(_cursor, "profileImages");
      final int _cursorIndexOfLocation = lf_2.c(_cursor, "location");
      final SignUpStepsCache _result;
      // Only the first row is read, so further rows with the same id are ignored. An empty result
      // yields null rather than an exception, and callers must handle that null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final SignUpSteps _tmpSignUpLastStep;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSignUpLastStep)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSignUpLastStep);
        }
        // Nine of the twelve columns pass through a converter after the null check. A NULL column
        // still reaches its converter as null, and the converter's result decides the field. id,
        // name and birthday are taken as plain strings.
        _tmpSignUpLastStep = __signUpStepsConverter.fromStringToSignUpStepsEnum(_tmp);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final UserModel.Gender _tmpGender;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = __genderConverter.fromStringToGenderEnum(_tmp_1);
        final UserModel.Gender _tmpLookingForGender;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLookingForGender)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfLookingForGender);
        }
        _tmpLookingForGender = __genderConverter.fromStringToGenderEnum(_tmp_2);
        final UserModel.Gender _tmpShowUsersWithGender;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfShowUsersWithGender)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfShowUsersWithGender);
        }
        _tmpShowUsersWithGender = __genderConverter.fromStringToGenderEnum(_tmp_3);
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final List<String> _tmpHashtags;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHashtags)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfHashtags);
        }
        _tmpHashtags = __listOfStringsConverter.fromStringToListOfStrings(_tmp_4);
        final List<LanguageModel> _tmpLanguages;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfLanguages)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfLanguages);
        }
        // The languages text is read back through fromLanguageModelToString, whose result fills
        // the List<LanguageModel> field. Avatar and profileImages below follow the same pattern
        // with their own converters.
        _tmpLanguages = __languageModelConverter.fromLanguageModelToString(_tmp_5);
        final MediaCreateDomain _tmpAvatar;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAvatar);
        }
        _tmpAvatar = __mediaCreateDomainConverter.fromMediaCreateDomainToString(_tmp_6);
        final List<MediaCreateDomain> _tmpProfileImages;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfProfileImages)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfProfileImages);
        }
        // The profileImages text goes through the list converter, not the single-item avatar
        // converter, giving a List<MediaCreateDomain>.
        _tmpProfileImages = __mediaCreateListConverter.fromMediaCacheListToString(_tmp_7);
        final LocationDto _tmpLocation;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfLocation);
        }
        _tmpLocation = __locationConverter.fromStringToLocationDto(_tmp_8);
        // Arguments follow the table's column order. The three genders share one type, so swapping
        // two of them would still compile but would store each value in the wrong field.
        _result = new SignUpStepsCache(_tmpId,_tmpSignUpLastStep,_tmpName,_tmpGender,_tmpLookingForGender,_tmpShowUsersWithGender,_tmpBirthday,_tmpHashtags,_tmpLanguages,_tmpAvatar,_tmpProfileImages,_tmpLocation);
      } else {
        // Reached only when moveToFirst finds no row for this id.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and the statement's l call run whether mapping succeeds or throws.
      _cursor.close();
      _statement.l();
    }
  }

  @Override
  public void updateSignUpStepsCache(final SignUpStepsCache cache) {
    // Same structure as the delete: __db.n() runs only if the adapter call returns normally, while
    // __db.j() in finally runs even when the write throws.
    __db.b();
    __db.c();
    try {
      __upsertionAdapterOfSignUpStepsCache.a(cache);
      __db.n();
    } finally {
      __db.j();
    }
  }
}
