/*
 * Robolectric tests that open the local database through the Application and check that what each
 * DAO service saves is read back by the queries its callers use. Doctors are saved through
 * DoctorService and queried by title, and a second save with the same id replaces the row. A dose
 * state saved through UseMedicineStateService is read back by running SyncDiaryTask for a day, and
 * a day outside the medicine's period has no dose. Sport measures of one day are returned filtered
 * by date and ordered by time.
 */
package com.velreNex.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velreNex.FeeDoctorApplication;
import com.velreNex.dao.Doctor;
import com.velreNex.dao.UseMedicineSet;
import com.velreNex.dao.UseMedicineState;
import com.velreNex.dao.service.DaoFactory;
import com.velreNex.dao.service.DoctorService;
import com.velreNex.dao.service.SportMeasureDao;
import com.velreNex.dao.service.UseMedicineStateService;
import com.velreNex.dao.SportMeasure;
import com.velreNex.mode.UseMedicineStateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The local database opened by the Application, and what each DAO service saves read back by its callers' queries. */
@RunWith(RobolectricTestRunner.class)
public class DaoServicesTest {

    @Test
    public void databaseOpensFromApplication() {
        assertTrue(FeeDoctorApplication.getDaoSession().getDatabase().getPath().endsWith("/feerevcovery_db"));
    }

    @Test
    public void doctorsSavedAreReadBackByTitle() {
        DoctorService service = DaoFactory.getInstance().getService(DoctorService.class);
        // The nanoTime suffix makes the title unique, so rows left by other tests in the shared
        // database cannot change the expected count.
        String title = "title-" + System.nanoTime();
        service.save(Arrays.asList(doctor(9001L, "Wang", title), doctor(9002L, "Li", title), doctor(9003L, "Zhao", "other")));
        service.save(Arrays.asList(doctor(9001L, "Wang Jr", title))); // same id: replaced, not added
        List<Doctor> found = service.queryByTitle(title);
        // The count is two, not three: 9003 has another title, and saving 9001 again added no row.
        // The next line accepts either position because the query's order is not asserted.
        assertEquals(2, found.size());
        assertTrue(found.get(0).getUsername().equals("Wang Jr") || found.get(1).getUsername().equals("Wang Jr"));
    }

    @Test
    public void takenDoseIsReadBackByTheDiary() {
        UseMedicineSet medicine = new UseMedicineSet();
        medicine.setMedicineName("Tiotropium");
        medicine.setFrequency(1);
        medicine.setFirstUse("08:00");
        // The period lies in 2000, so the diary day 2000-06-01 falls inside it and 2001-06-01
        // falls after its end.
        medicine.setStartRemindTime("2000-01-01");
        medicine.setEndRemindTime("2000-12-31");
        FeeDoctorApplication.getDaoSession().getUseMedicineSetDao().insert(medicine);

        // Before anything is saved, the dose for that day comes back with state 0. After state 1
        // is saved, a fresh sync of the same day must find the stored record.
        UseMedicineState record = dose(new SyncDiaryTask("2000-06-01").doInBackground(), medicine);
        assertEquals(0, record.getState());
        record.setState(1);
        DaoFactory.getInstance().getService(UseMedicineStateService.class).save(record);
        assertEquals(1, dose(new SyncDiaryTask("2000-06-01").doInBackground(), medicine).getState());
        assertNull(dose(new SyncDiaryTask("2001-06-01").doInBackground(), medicine)); // outside the period
    }

    @Test
    public void sportMeasuresOfADayComeBackInOrder() {
        SportMeasureDao dao = DaoFactory.getInstance().getDao(SportMeasureDao.class);
        String day = "1999-05-15";
        // Clearing the day first keeps reruns from raising the expected count of 3.
        dao.deleteInTx(dao.queryListByDate(day));
        // The rows are inserted out of time order, so first and last must follow the datetime and
        // not insertion order. The 1998 row checks that other days are filtered out.
        dao.insert(measure(day, "10:30:00", 300));
        dao.insert(measure(day, "08:00:00", 100));
        dao.insert(measure(day, "19:45:00", 50));
        dao.insert(measure("1998-01-01", "23:00:00", 7));
        assertEquals(3, dao.queryListByDate(day).size());
        assertEquals(day + " 08:00:00", dao.queryFirstByDate(day).getDatetime());
        assertEquals(day + " 19:45:00", dao.queryLastByDate(day).getDatetime());
    }

    /**
     * Scans the model's pairs for the one whose medicine id equals the given one and returns its
     * record. It returns null when there is none, which is how the test shows a day outside the
     * period.
     */
    private static UseMedicineState dose(UseMedicineStateModel model, UseMedicineSet medicine) {
        for (SyncDiaryTask.UseMedicinePair pair : model.sms) {
            if (pair.medicine.getId().equals(medicine.getId())) {
                return pair.record;
            }
        }
        return null;
    }

    private static Doctor doctor(Long id, String name, String title) {
        Doctor d = new Doctor();
        d.setId(id);
        d.setUsername(name);
        d.setTitle(title);
        return d;
    }

    private static SportMeasure measure(String day, String time, int steps) {
        SportMeasure m = new SportMeasure();
        m.setStepdate(day);
        m.setDatetime(day + " " + time);
        m.setSteps(steps);
        return m;
    }
}
