/*
 * Binds one Fixture to a match row: team initials, scores, crests, a status text, and a score card
 * whose colours depend on whether the match has finished. The constructor fills a ten-slot view
 * array from the inflated tree. setFixture and invalidateAll set bits 0x1 and 0x2 in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, derives every displayed value
 * from the fixture in one pass, and writes them to the views whenever either bit was set. A null
 * fixture is allowed and gives empty texts, the colours for an unfinished match and the larger
 * font.
 */
package io.velbetia.gamechanger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

public class ProMatchCentreFormMatchItemBindingImpl extends ProMatchCentreFormMatchItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the status view needs an id-based slot (9). The other views are found by their
        // binding tags and fill slots 0 to 8.
        sViewsWithIds.put(R.id.status, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView4;

    /**
     * Begins as all ones; after construction bit 0x1 means a new fixture and 0x2 means a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ProMatchCentreFormMatchItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ProMatchCentreFormMatchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout's tags: 1 home initials, 2 home crest, 3 minutes, 4 score card,
        // 5 home score, 6 away score, 7 away crest, 8 away initials, 9 status. The root
        // LinearLayoutCompat is slot 0.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Tags are cleared on each view that receives a value below; status is found by id and
        // gets no value from the fixture.
        this.awayCrest.setTag(null);
        this.awayScore.setTag(null);
        this.awayTeam.setTag(null);
        this.homeCrest.setTag(null);
        this.homeScore.setTag(null);
        this.homeTeam.setTag(null);
        this.matchMinutes.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first pass so the row shows its null-fixture state before any fixture is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies every 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change not yet applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the "fixture" variable
        if (6 == variableId) {
            // Throws ClassCastException for a non-Fixture value under id 6; null is accepted and
            // clears the row.
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            // ORing keeps a pending full refresh if one is already queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a fixture set during this pass trigger a
            // further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived value starts at a neutral default (0, false or null). The writes below then
        // have a value even when a null fixture skips the reads.
        float textViewHomeTeamAndroidTextSizeFont_size_16TextViewHomeTeamAndroidTextSizeFont_size_10 = 0;
        boolean fixturePeriodFullTime = false;
        int textViewHomeScoreAndroidColorContentWidget_match_score_text_resultTextViewHomeScoreAndroidColorContentWidget_match_medium_text = 0;
        int viewMboundView4AndroidColorContentWidget_match_score_bg_resultViewMboundView4AndroidColorContentWidget_match_score_bg = 0;
        java.util.List<io.velbetia.gamechanger.models.match_centre.TeamDatum> fixtureTeamData = null;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        android.content.res.Resources textViewHomeTeamAndroidResources = null;
        float textViewAwayTeamAndroidTextSizeFont_size_16TextViewAwayTeamAndroidTextSizeFont_size_10 = 0;
        int fixtureTeamInitialsLength = 0;
        java.lang.String fixturePeriod = null;
        int textViewAwayScoreAndroidColorContentWidget_match_score_text_resultTextViewAwayScoreAndroidColorContentWidget_match_medium_text = 0;
        java.lang.String stringValueFixtureStatus = null;
        java.lang.String stringValueFixtureTeamInitials1 = null;
        java.lang.String stringValueFixtureTeamInitials = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamData1 = null;
        boolean fixtureTeamInitialsLengthGreaterThan3 = false;
        java.lang.String fixtureTeamScoreFixtureTeamData1 = null;
        java.lang.String fixtureTeamScoreFixtureTeamData0 = null;
        io.velbetia.gamechanger.models.match_centre.TeamDatum fixtureTeamData0 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fixture these five reads are skipped and all stay null.
            if (fixture != null) {
                // read fixture.teamInitials(1)
                stringValueFixtureTeamInitials1 = fixture.getTeamInitials(1);
                // read fixture.period
                fixturePeriod = fixture.getPeriod();
                // read fixture.teamInitials(0)
                stringValueFixtureTeamInitials = fixture.getTeamInitials(0);
                // read fixture.teamData
                fixtureTeamData = fixture.getTeamData();
                // read fixture.status
                stringValueFixtureStatus = fixture.getStatus();
            }


            // read fixture.period != null ? fixture.period.equals("FullTime") : false
            fixturePeriodFullTime = fixturePeriod != null ? fixturePeriod.equals("FullTime") : false;
            // Only the exact, case-sensitive period "FullTime" counts as finished; a null period
            // does not. The two masks below only record in the local copy which branch was taken,
            // and the later 0x3 tests alone decide whether views are written.
            if((dirtyFlags & 0x3L) != 0) {
                if(fixturePeriodFullTime) {
                        dirtyFlags |= 0x228L;
                }
                else {
                        dirtyFlags |= 0x114L;
                }
            }


            // read fixture.teamInitials(0).length()
            fixtureTeamInitialsLength = stringValueFixtureTeamInitials != null ? stringValueFixtureTeamInitials.length() : 0;
            // getFromList returns null for a missing index. A list with one entry therefore yields
            // a datum for index 0 and null for index 1, and a null list leaves both null.
            if (fixtureTeamData != null) {
                // read getFromList(fixture.teamData,1)
                fixtureTeamData1 = getFromList(fixtureTeamData, 1);
                // read getFromList(fixture.teamData,0)
                fixtureTeamData0 = getFromList(fixtureTeamData, 0);
            }
            // read fixturePeriodFullTime ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text
            textViewHomeScoreAndroidColorContentWidget_match_score_text_resultTextViewHomeScoreAndroidColorContentWidget_match_medium_text = ((fixturePeriodFullTime) ? (getColorFromResource(homeScore, R.color.content_widget_match_score_text_result)) : (getColorFromResource(homeScore, R.color.content_widget_match_medium_text)));
            // read fixturePeriodFullTime ? R.color.content_widget_match_score_text_result : R.color.content_widget_match_medium_text
            textViewAwayScoreAndroidColorContentWidget_match_score_text_resultTextViewAwayScoreAndroidColorContentWidget_match_medium_text = ((fixturePeriodFullTime) ? (getColorFromResource(awayScore, R.color.content_widget_match_score_text_result)) : (getColorFromResource(awayScore, R.color.content_widget_match_medium_text)));
            // read fixtureTeamInitialsLength > 3
            fixtureTeamInitialsLengthGreaterThan3 = (fixtureTeamInitialsLength) > (3);
            // read fixturePeriodFullTime ? R.color.content_widget_match_score_bg_result : R.color.content_widget_match_score_bg
            viewMboundView4AndroidColorContentWidget_match_score_bg_resultViewMboundView4AndroidColorContentWidget_match_score_bg = ((fixturePeriodFullTime) ? (getColorFromResource(mboundView4, R.color.content_widget_match_score_bg_result)) : (getColorFromResource(mboundView4, R.color.content_widget_match_score_bg)));
            // The font choice reads only the initials at index 0. "ABCD" has length 4 > 3, so both
            // team labels use font_size_10, while "ABC" or null initials give font_size_16. As
            // above, the masks only record the branch taken.
            if ((dirtyFlags & 0x3L) != 0) {
                if(fixtureTeamInitialsLengthGreaterThan3) {
                        dirtyFlags |= 0x880L;
                }
                else {
                        dirtyFlags |= 0x440L;
                }
            }


            // read getFromList(fixture.teamData,1).score
            fixtureTeamScoreFixtureTeamData1 = fixtureTeamData1 != null ? fixtureTeamData1.getScore() : null;
            // read getFromList(fixture.teamData,0).score
            fixtureTeamScoreFixtureTeamData0 = fixtureTeamData0 != null ? fixtureTeamData0.getScore() : null;
            // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies the
            // value as pixels, so the dimension is not scaled twice.
            textViewHomeTeamAndroidResources = homeTeam.getResources();
            // read fixtureTeamInitialsLength > 3 ? @dimen/font_size_10 : @dimen/font_size_16
            textViewHomeTeamAndroidTextSizeFont_size_16TextViewHomeTeamAndroidTextSizeFont_size_10 = ((fixtureTeamInitialsLengthGreaterThan3) ? (textViewHomeTeamAndroidResources.getDimension(R.dimen.font_size_10)) : (textViewHomeTeamAndroidResources.getDimension(R.dimen.font_size_16)));
            // read fixtureTeamInitialsLength > 3 ? @dimen/font_size_10 : @dimen/font_size_16
            textViewAwayTeamAndroidTextSizeFont_size_16TextViewAwayTeamAndroidTextSizeFont_size_10 = ((fixtureTeamInitialsLengthGreaterThan3) ? (awayTeam.getResources().getDimension(R.dimen.font_size_10)) : (awayTeam.getResources().getDimension(R.dimen.font_size_16)));
        }

        // All views are written together when either bit is set. A missing team datum gives a null
        // score text, and the fixture's status string goes to matchMinutes rather than to the
        // status view.
        if ((dirtyFlags & 0x3L) != 0) {
            // The away crest gets index 1 and the home crest below gets index 0. Both read the
            // same boolean resource that selects the alternate crest.
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.awayCrest, fixture, 1, awayCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            // The score colours and the card background below all follow the same FullTime test,
            // so a finished match switches all three together.
            this.awayScore.setTextColor(textViewAwayScoreAndroidColorContentWidget_match_score_text_resultTextViewAwayScoreAndroidColorContentWidget_match_medium_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayScore, fixtureTeamScoreFixtureTeamData1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.awayTeam, textViewAwayTeamAndroidTextSizeFont_size_16TextViewAwayTeamAndroidTextSizeFont_size_10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayTeam, stringValueFixtureTeamInitials1);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.homeCrest, fixture, 0, homeCrest.getResources().getBoolean(R.bool.match_list_use_alt_crest));
            this.homeScore.setTextColor(textViewHomeScoreAndroidColorContentWidget_match_score_text_resultTextViewHomeScoreAndroidColorContentWidget_match_medium_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeScore, fixtureTeamScoreFixtureTeamData0);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.homeTeam, textViewHomeTeamAndroidTextSizeFont_size_16TextViewHomeTeamAndroidTextSizeFont_size_10);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTeam, stringValueFixtureTeamInitials);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchMinutes, stringValueFixtureStatus);
            this.mboundView4.setCardBackgroundColor(viewMboundView4AndroidColorContentWidget_match_score_bg_resultViewMboundView4AndroidColorContentWidget_match_score_bg);
        }
    }
}
