/*
 * Implements the predictions binding by recording in a dirty-flag mask which of its three
 * variables changed, then recomputing only the affected views when ViewDataBinding runs
 * executeBindings. Each setter stores its value, sets its own bit under a lock and asks for a
 * rebind. invalidateAll sets a separate bit that stands for every variable. executeBindings
 * snapshots and clears the mask, derives text and visibility values from the current score
 * prediction, lineup prediction and fixture, and applies only the groups whose bits are set. A
 * null prediction hides its card instead of failing, and mboundView1 is shown only when both
 * predictions are null.
 */
package io.velbetia.gamechanger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.R;

@SuppressWarnings("unused")
public class ProMatchCentrePredictionsFragmentBindingImpl extends ProMatchCentrePredictionsFragmentBinding {

    /**
     * No included layouts, so there is no nested binding to run.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 16 to 20 of the bindings array for views that have an ID but no
     * expression. The other slots, 0 to 15, are located by mapBindings without this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineup_dialog_title, 16);
        sViewsWithIds.put(R.id.share_score, 17);
        sViewsWithIds.put(R.id.lineup_dialog_lineup_container, 18);
        sViewsWithIds.put(R.id.lineup_recycler, 19);
        sViewsWithIds.put(R.id.share_lineup, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView14;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    /**
     * mapBindings walks the view tree and fills an array of 21 slots before the private
     * constructor reads it.
     */
    public ProMatchCentrePredictionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ProMatchCentrePredictionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots for the named views to the parent. The 0 is the observable-field count,
        // since none of the variables here are observed for their own changes.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            );
        // Once each bound view has been located, its tag is cleared.
        this.compLogo.setTag(null);
        this.lineupDialogAwayScore.setTag(null);
        this.lineupDialogDate.setTag(null);
        this.lineupDialogHomeScore.setTag(null);
        this.lineupDialogLocation.setTag(null);
        // Expression-bound views that are not exposed publicly are kept here by slot index. Slots
        // 4, 5, 6, 7 and 9 are the public views handled above.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.google.android.material.card.MaterialCardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        // Associates the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full pass, so every view is filled from the initial null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones starting value with 0x8, the invalidate-all bit.
                // Every mask tested in executeBindings (0x9, 0xa, 0xb, 0xc) includes 0x8, so one
                // pass refreshes every group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 19 scorePrediction, 13 lineupPrediction, 6 fixture
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setScorePrediction((io.velbetia.gamechanger.models.match_centre.ScorePrediction) variable);
        }
        else if (13 == variableId) {
            setLineupPrediction((io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction) variable);
        }
        else if (6 == variableId) {
            setFixture((io.velbetia.gamechanger.models.match_centre.Fixture) variable);
        }
        else {
            // Unknown IDs leave every variable untouched and make the method return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScorePrediction(@Nullable io.velbetia.gamechanger.models.match_centre.ScorePrediction ScorePrediction) {
        // Each setter follows the same order. It stores the value, sets its bit under the lock so
        // executeBindings cannot clear it midway, notifies observers with the variable's ID, then
        // requests a rebind. Score uses bit 0x1, lineup uses 0x2 and fixture uses 0x4.
        this.mScorePrediction = ScorePrediction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setLineupPrediction(@Nullable io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction LineupPrediction) {
        this.mLineupPrediction = LineupPrediction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFixture(@Nullable io.velbetia.gamechanger.models.match_centre.Fixture Fixture) {
        this.mFixture = Fixture;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, there is nothing to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask together under the lock means a setter that runs during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when its group's bits are clear, but a default is never
        // applied to a view in that case, because the apply steps test the same masks.
        java.lang.String javaLangStringValueOfVarsScorePredictionGetHomePredic = null;
        io.velbetia.gamechanger.models.match_centre.ScorePrediction scorePrediction = mScorePrediction;
        io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction lineupPrediction = mLineupPrediction;
        io.velbetia.gamechanger.models.match_centre.Fixture fixture = mFixture;
        boolean noScoreVarsScorePredictionNull = false;
        java.lang.String javaLangStringValueOfVarsScorePredictionGetAwayPredic = null;
        boolean noScoreVarsLineupPredictionNull = false;
        boolean noScoreNoLineupPrediction = false;
        // GONE is the default for the no-predictions message view.
        int mboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE = android.view.View.GONE;
        java.lang.String fixtureVenue = null;
        int varsLineupPredictionNullViewGONEViewVISIBLE = 0;
        int varsScorePredictionNullViewVISIBLEViewGONE = 0;
        int scorePredictionHomePrediction = 0;
        int scorePredictionAwayPrediction = 0;

        // 0xb covers score, lineup and invalidate-all, the three inputs to the message visibility.
        if ((dirtyFlags & 0xbL) != 0) {

                // read vars.scorePrediction == null
                noScoreVarsScorePredictionNull = (scorePrediction) == (null);
            // Bits from 0x10 upward are set only in the local copy and record which branch of each
            // null test was taken. 0x800 (score is null) later decides whether the lineup null
            // test is read.
            if((dirtyFlags & 0xbL) != 0) {
                if(noScoreVarsScorePredictionNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // 0x9 means the score changed or everything was invalidated.
            if ((dirtyFlags & 0x9L) != 0) {
                if((dirtyFlags & 0x9L) != 0) {
                    if(scorePrediction != null) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // With a null score prediction, both numbers stay 0, so both score texts become
                // "0" while mboundView2 is set to GONE.
                if (scorePrediction != null) {
                    scorePredictionHomePrediction = scorePrediction.getHomePrediction();
                    scorePredictionAwayPrediction = scorePrediction.getAwayPrediction();
                }

                // read vars.scorePrediction == null ? View.GONE : View.VISIBLE
                varsScorePredictionNullViewVISIBLEViewGONE = ((scorePrediction) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // For example, a prediction of 2 for home and 1 for away yields the strings "2"
                // and "1".
                javaLangStringValueOfVarsScorePredictionGetHomePredic = java.lang.String.valueOf(scorePredictionHomePrediction);
                javaLangStringValueOfVarsScorePredictionGetAwayPredic = java.lang.String.valueOf(scorePredictionAwayPrediction);
            }
        }
        // 0xa means the lineup changed or everything was invalidated. Only whether the lineup
        // prediction is null is used, to show or hide mboundView10.
        if ((dirtyFlags & 0xaL) != 0) {

                // read vars.lineupPrediction == null
                noScoreVarsLineupPredictionNull = (lineupPrediction) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(noScoreVarsLineupPredictionNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read vars.lineupPrediction == null ? View.GONE : View.VISIBLE
                varsLineupPredictionNullViewGONEViewVISIBLE = ((lineupPrediction) == (null)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // 0xc means the fixture changed or everything was invalidated. A null fixture gives a null
        // venue.
        if ((dirtyFlags & 0xcL) != 0) {

                // read vars.fixture.venue
                fixtureVenue = fixture != null ? fixture.getVenue() : null;
        }
        // Evaluated only when the score prediction is null, matching the short-circuit of score ==
        // null && lineup == null.
        if ((dirtyFlags & 0x800L) != 0) {

                // read vars.lineupPrediction == null
                noScoreNoLineupPrediction = (lineupPrediction) == (null);
        }
        // Completes that && test: a non-null score gives false without reading the lineup. For
        // example, score null with lineup set gives false, so mboundView1 is GONE; both null gives
        // true, so it is VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read vars.scorePrediction == null && vars.lineupPrediction == null
                noScoreNoLineupPrediction = noScoreVarsScorePredictionNull ? noScoreNoLineupPrediction : false;
            if((dirtyFlags & 0xbL) != 0) {
                if(noScoreNoLineupPrediction) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (no score and no lineup) ? View.VISIBLE : View.GONE
                mboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE = (noScoreNoLineupPrediction) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // Every fixture-driven view is refreshed together: both competition logos, both date views
        // with the pattern "HH:mm, dd MMM", both venue texts and four crests. Each Fixture helper
        // receives the fixture even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {

            io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.compLogo, fixture, null, null);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.lineupDialogDate, fixture, "HH:mm, dd MMM");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineupDialogLocation, fixtureVenue);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView11, fixture, 0, false);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadCompetitionLogo(this.mboundView12, fixture, null, null);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadFixtureDate(this.mboundView13, fixture, "HH:mm, dd MMM");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, fixtureVenue);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView15, fixture, 1, false);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView3, fixture, 0, false);
            io.velbetia.gamechanger.models.match_centre.Fixture.loadTeamCrest(this.mboundView8, fixture, 1, false);
        }
        // Score texts and mboundView2's visibility are applied only when the score bit or the
        // invalidate-all bit is set.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineupDialogAwayScore, javaLangStringValueOfVarsScorePredictionGetAwayPredic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineupDialogHomeScore, javaLangStringValueOfVarsScorePredictionGetHomePredic);
            this.mboundView2.setVisibility(varsScorePredictionNullViewVISIBLEViewGONE);
        }
        // The message visibility depends on both predictions, hence the wider 0xb mask.
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(mboundView1AndroidViewViewVISIBLEMboundView1AndroidViewViewGONE);
        }
        // mboundView10 is visible only with a non-null lineup prediction.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView10.setVisibility(varsLineupPredictionNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scorePrediction
        flag 1 (0x2L): lineupPrediction
        flag 2 (0x3L): fixture
        flag 3 (0x4L): null
    flag mapping end*/
}
