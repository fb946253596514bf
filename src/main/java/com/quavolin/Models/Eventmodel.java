/*
 * Describes an event together with booking and customer details, all as String fields. Two
 * constructors cover disjoint groups of the thirty-one fields. The ten-argument form fills only
 * the booking side: booking need, ticket price and counts, per-person limit, customer name, email
 * and mobile, sold-out and booking availability. The twenty-one-argument form fills only the event
 * side: identifiers, organisation, title, description, image, location, coordinates, dates,
 * contacts, type, status and audit dates. No constructor sets both groups, so an object that needs
 * all of them must be built with one and completed through setters. Nothing is parsed or checked.
 */
package com.quavolin.Models;

public class Eventmodel {

    /**
     * IsBookingNeeded, TicketsSoldOut and BookingAvailable are Strings, not booleans. Any
     * yes-or-no reading of them is the caller's own string comparison, since nothing here converts
     * them.
     */
    private String IsBookingNeeded;
    private String TicketPrice;
    /**
     * TicketsAvailable, TicketsPerPerson and TicketsBooked are counts held as text, and no
     * relation between them is enforced. For example, a request for 3 tickets against
     * TicketsPerPerson "4" and TicketsAvailable "2" passes through this class untouched; the
     * caller must parse each string and compare them itself.
     */
    private String TicketsAvailable;
    private String TicketsPerPerson;
    private String CustomerName;
    private String CustomerEmail;
    private String CustomerMobile;
    private String TicketsBooked;
    private String TicketsSoldOut;
    private String BookingAvailable;
    private String MerchantId;
    private String MerchantStoreId;
    /**
     * CustomerId is filled by the twenty-one-argument constructor, while CustomerName,
     * CustomerEmail and CustomerMobile are filled by the ten-argument one. One constructor alone
     * therefore never fills all four customer fields.
     */
    private String CustomerId;
    private String EventId;
    private String OrganisationName;
    private String EventTitle;
    private String Description;
    private String EventImage;
    private String Location;
    /**
     * Latitude precedes Longitude here and in the twenty-one-argument constructor, the opposite of
     * Bookingsmodel's constructor. Copying values between the two by position therefore swaps
     * them.
     */
    private String Latitude;
    private String Longitude;
    private String StartDate;
    private String EndDate;
    private String ContactPerson;
    private String ContactEmail;
    private String ContactPhone;
    private String EventTypeId;
    private String EventTypeName;
    private String Status;
    /**
     * CreatedDate and ModifiedDate are stored exactly as given; no method stamps or updates them
     * when a setter runs.
     */
    private String CreatedDate;
    private String ModifiedDate;



    public String getIsBookingNeeded() {
        return IsBookingNeeded;
    }

    public void setIsBookingNeeded(String isBookingNeeded) {
        IsBookingNeeded = isBookingNeeded;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    public String getTicketsAvailable() {
        return TicketsAvailable;
    }

    public void setTicketsAvailable(String ticketsAvailable) {
        TicketsAvailable = ticketsAvailable;
    }

    public String getTicketsPerPerson() {
        return TicketsPerPerson;
    }

    public void setTicketsPerPerson(String ticketsPerPerson) {
        TicketsPerPerson = ticketsPerPerson;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }

    public String getCustomerMobile() {
        return CustomerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        CustomerMobile = customerMobile;
    }

    public String getTicketsBooked() {
        return TicketsBooked;
    }

    public void setTicketsBooked(String ticketsBooked) {
        TicketsBooked = ticketsBooked;
    }

    public String getTicketsSoldOut() {
        return TicketsSoldOut;
    }

    public void setTicketsSoldOut(String ticketsSoldOut) {
        TicketsSoldOut = ticketsSoldOut;
    }

    public String getBookingAvailable() {
        return BookingAvailable;
    }

    public void setBookingAvailable(String bookingAvailable) {
        BookingAvailable = bookingAvailable;
    }

    /**
     * Fills only the ten booking-side fields; the other twenty-one stay null. This constructor and
     * the event-side one take only Strings and differ only in count, so the compiler picks the
     * overload by arity. An argument list of any other length fails to compile.
     */
    public Eventmodel(String isBookingNeeded, String ticketPrice, String ticketsAvailable, String ticketsPerPerson, String customerName, String customerEmail, String customerMobile, String ticketsBooked, String ticketsSoldOut, String bookingAvailable) {
        IsBookingNeeded = isBookingNeeded;
        TicketPrice = ticketPrice;
        TicketsAvailable = ticketsAvailable;
        TicketsPerPerson = ticketsPerPerson;
        CustomerName = customerName;
        CustomerEmail = customerEmail;
        CustomerMobile = customerMobile;
        TicketsBooked = ticketsBooked;
        TicketsSoldOut = ticketsSoldOut;
        BookingAvailable = bookingAvailable;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getMerchantStoreId() {
        return MerchantStoreId;
    }

    public void setMerchantStoreId(String merchantStoreId) {
        MerchantStoreId = merchantStoreId;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getOrganisationName() {
        return OrganisationName;
    }

    public void setOrganisationName(String organisationName) {
        OrganisationName = organisationName;
    }

    public String getEventTitle() {
        return EventTitle;
    }

    public void setEventTitle(String eventTitle) {
        EventTitle = eventTitle;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEventImage() {
        return EventImage;
    }

    public void setEventImage(String eventImage) {
        EventImage = eventImage;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getEventTypeId() {
        return EventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        EventTypeId = eventTypeId;
    }

    public String getEventTypeName() {
        return EventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        EventTypeName = eventTypeName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    /**
     * Fills the twenty-one event-side fields in declaration order and leaves the ten booking-side
     * ones null. All parameters are Strings, so a swapped pair such as startDate and endDate
     * compiles and is stored unchecked.
     */
    public Eventmodel(String merchantId, String merchantStoreId, String customerId, String eventId, String organisationName, String eventTitle, String description, String eventImage, String location, String latitude, String longitude, String startDate, String endDate, String contactPerson, String contactEmail, String contactPhone, String eventTypeId, String eventTypeName, String status, String createdDate, String modifiedDate) {
        MerchantId = merchantId;
        MerchantStoreId = merchantStoreId;
        CustomerId = customerId;
        EventId = eventId;
        OrganisationName = organisationName;
        EventTitle = eventTitle;
        Description = description;
        EventImage = eventImage;
        Location = location;
        Latitude = latitude;
        Longitude = longitude;
        StartDate = startDate;
        EndDate = endDate;
        ContactPerson = contactPerson;
        ContactEmail = contactEmail;
        ContactPhone = contactPhone;
        EventTypeId = eventTypeId;
        EventTypeName = eventTypeName;
        Status = status;
        CreatedDate = createdDate;
        ModifiedDate = modifiedDate;
    }

    /**
     * Leaves all thirty-one fields null, for callers that fill the object entirely through
     * setters.
     */
    public Eventmodel() {
    }
}
