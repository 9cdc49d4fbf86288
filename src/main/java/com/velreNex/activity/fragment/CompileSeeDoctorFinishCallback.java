package com.velreNex.activity.fragment;

import com.velreNex.util.DialogUtils;

/**
 * Dialog callback that runs when the user confirms leaving the visit record screen. It finishes
 * the host activity and then prints each edited value next to its Temp copy to standard output.
 */
class CompileSeeDoctorFinishCallback extends DialogUtils.EmptyCallback<Void> {

    CompileSeeDoctorFinishCallback(CompileSeeDoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(Void res) {
        // finish only asks the activity to end, so the fragment's fields are still readable in the
        // print calls below.
        fragment.getActivity().finish();
        System.out.println("resultTime: " + fragment.resultTime + "   resultTimeTemp:" + fragment.resultTimeTemp);
        System.out.println("resultReson: " + fragment.resultReson + "   resultResonTemp:" + fragment.resultResonTemp);
        System.out.println("resultDocotor: " + fragment.resultDoctor + "   resultDocotorTemp:" + fragment.resultDoctorTemp);
        System.out.println("resultHospital: " + fragment.resultHospital + "   resultHospitalTemp:" + fragment.resultHospitalTemp);
        System.out.println("fvc: " + fragment.fvc + "   fvcTemp:" + fragment.fvcTemp);
        // Prints the result of comparing fvc and fvcTemp with ==. That compares values for
        // primitives and identity for objects, depending on the field types.
        System.out.println("isxiangdeng："+(fragment.fvc == fragment.fvcTemp));
    }

    final CompileSeeDoctorRecordFragment fragment;
}
